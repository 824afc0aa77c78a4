/*
 * Binds PrivacySettingActivity's back image, which is both the privacy_back field and the click
 * source forwarding to onClick, and clears both in unbind.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    private PrivacySettingActivity target;

    private View privacyBackView;

    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler; castView then checks that the
        // found view is an ImageView and throws otherwise.
        privacyBackView = Utils.findRequiredView(source, R.id.privacy_back, "field 'privacy_back' and method 'onClick'");
        target.privacy_back = Utils.castView(privacyBackView, R.id.privacy_back, "field 'privacy_back'", ImageView.class);
        privacyBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privacy_back = null;

        privacyBackView.setOnClickListener(null);
        privacyBackView = null;
    }
}

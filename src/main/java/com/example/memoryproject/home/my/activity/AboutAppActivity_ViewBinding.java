/*
 * ButterKnife binder for AboutAppActivity. The constructor fills the title and save fields. It
 * attaches a debouncing listener to each of the back, privacy and service rows, all forwarding to
 * the activity's onClick, which tells them apart by view id. unbind nulls the fields, removes the
 * three listeners and drops the references. It may be called only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    private AboutAppActivity target;
    /**
     * The three clickable views are kept only so unbind can remove their listeners; the activity
     * has no field for them.
     */
    private View backView;
    private View privacyPolicyView;
    private View serviceAgreementView;

    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        // The same local view variable is reused for each clickable row, so each one is stored in
        // its own field right after lookup.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onClick'");
        serviceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutAppActivity target = this.target;
        // Throws on a second unbind, once target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_title = null;
        target.tv_common_save = null;

        // Listeners are removed so these rows no longer call onClick on the closed activity.
        backView.setOnClickListener(null);
        backView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        serviceAgreementView.setOnClickListener(null);
        serviceAgreementView = null;
    }
}

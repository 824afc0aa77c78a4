/*
 * Binds RelevanceUserActivity's add button into its mRuAdduser field and forwards its clicks to
 * onClick. unbind reverses this once and throws on a second call.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class RelevanceUserActivity_ViewBinding implements Unbinder {
    private RelevanceUserActivity target;
    /**
     * A second reference to the add button, kept so unbind can still remove its listener after
     * mRuAdduser is nulled.
     */
    private View viewRuAdduser;

    public RelevanceUserActivity_ViewBinding(final RelevanceUserActivity relevanceUserActivity, View view) {
        this.target = relevanceUserActivity;
        // One lookup serves both the field, after a cast to TextView, and the debounced click
        // listener. A missing id fails here with the quoted description.
        View addUser = Utils.findRequiredView(view, R.id.ru_adduser, "field 'mRuAdduser' and method 'onClick'");
        relevanceUserActivity.mRuAdduser = Utils.castView(addUser, R.id.ru_adduser, "field 'mRuAdduser'", TextView.class);
        this.viewRuAdduser = addUser;
        addUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                relevanceUserActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RelevanceUserActivity relevanceUserActivity = this.target;
        if (relevanceUserActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        relevanceUserActivity.mRuAdduser = null;
        this.viewRuAdduser.setOnClickListener(null);
        this.viewRuAdduser = null;
    }
}

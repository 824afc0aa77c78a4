/*
 * Binds SecurityCenterActivity's close_zx row and security_back image into its fields and sends
 * clicks on both to its onClick. The constructor and unbind work as a pair. unbind nulls both
 * fields, removes both listeners, and throws if it is called after the bindings were cleared.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the bindings as already
     * cleared.
     */
    private SecurityCenterActivity target;
    /**
     * The two clickable views are held here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewCloseZx;
    private View viewSecurityBack;

    public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity securityCenterActivity, View source) {
        this.target = securityCenterActivity;
        // Each clickable view is found once, cast to its field type, and then given a debounced
        // listener. A missing id or wrong type fails with the quoted description.
        View closeZx = Utils.findRequiredView(source, R.id.close_zx, "field 'close_zx' and method 'onClick'");
        securityCenterActivity.close_zx = Utils.castView(closeZx, R.id.close_zx, "field 'close_zx'", RelativeLayout.class);
        this.viewCloseZx = closeZx;
        closeZx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                securityCenterActivity.onClick(v);
            }
        });
        View securityBack = Utils.findRequiredView(source, R.id.security_back, "field 'security_back' and method 'onClick'");
        securityCenterActivity.security_back = Utils.castView(securityBack, R.id.security_back, "field 'security_back'", ImageView.class);
        this.viewSecurityBack = securityBack;
        securityBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                securityCenterActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityCenterActivity securityCenterActivity = this.target;
        if (securityCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;
        securityCenterActivity.close_zx = null;
        securityCenterActivity.security_back = null;
        this.viewCloseZx.setOnClickListener(null);
        this.viewCloseZx = null;
        this.viewSecurityBack.setOnClickListener(null);
        this.viewSecurityBack = null;
    }
}

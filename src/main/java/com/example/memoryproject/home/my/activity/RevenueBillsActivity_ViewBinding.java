/*
 * Binds RevenueBillsActivity's back image into revenue_back and forwards its clicks to onClick.
 * unbind clears the field, detaches the listener, and throws if the bindings were already cleared.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class RevenueBillsActivity_ViewBinding implements Unbinder {
    private RevenueBillsActivity target;
    /**
     * Kept so unbind can remove the listener after the activity field has been nulled.
     */
    private View viewRevenueBack;

    public RevenueBillsActivity_ViewBinding(final RevenueBillsActivity revenueBillsActivity, View view) {
        this.target = revenueBillsActivity;
        // A missing id, or a view that is not an ImageView, fails here with the quoted field name
        // in the message.
        View revenueBack = Utils.findRequiredView(view, R.id.revenue_back, "field 'revenue_back' and method 'onClick'");
        revenueBillsActivity.revenue_back = Utils.castView(revenueBack, R.id.revenue_back, "field 'revenue_back'", ImageView.class);
        this.viewRevenueBack = revenueBack;
        revenueBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                revenueBillsActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RevenueBillsActivity revenueBillsActivity = this.target;
        if (revenueBillsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a second unbind throws at the check above.
        this.target = null;
        revenueBillsActivity.revenue_back = null;
        this.viewRevenueBack.setOnClickListener(null);
        this.viewRevenueBack = null;
    }
}

/*
 * Binds CloseUserActivity's close_back image and routes its debounced clicks to the activity's
 * onClick. unbind throws if it is called twice, then clears the field and the listener so the view
 * no longer refers to the activity.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class CloseUserActivity_ViewBinding implements Unbinder {
    private CloseUserActivity target;

    private View closeBackView;

    public CloseUserActivity_ViewBinding(final CloseUserActivity target, View source) {
        this.target = target;

        View view;
        // A missing close_back, or a view of another type, makes binding fail with the quoted
        // field description.
        view = Utils.findRequiredView(source, R.id.close_back, "field 'close_back' and method 'onClick'");
        target.close_back = Utils.castView(view, R.id.close_back, "field 'close_back'", ImageView.class);
        closeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CloseUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.close_back = null;
        closeBackView.setOnClickListener(null);
        closeBackView = null;
    }
}

/*
 * Wires BindingActivity to its layout. The constructor finds each required view, casts it into the
 * matching activity field and gives the three clickable views a debouncing listener that forwards
 * to BindingActivity.onClick. It keeps its own references to those three views, so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.example.memoryproject.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class BindingActivity_ViewBinding implements Unbinder {
    private BindingActivity target;

    private View brackView;
    private View wanchengView;
    private View huoquView;

    public BindingActivity_ViewBinding(final BindingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mBindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'mBindingPhone'", EditText.class);
        target.binding_code = Utils.findRequiredViewAsType(source, R.id.binding_code, "field 'binding_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.binding_huoqu, "field 'binding_huoqu' and method 'onClick'");
        target.binding_huoqu = Utils.castView(view, R.id.binding_huoqu, "field 'binding_huoqu'", TextView.class);
        huoquView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.binding_wancheng, "field 'mBindingWancheng' and method 'onClick'");
        target.mBindingWancheng = Utils.castView(view, R.id.binding_wancheng, "field 'mBindingWancheng'", TextView.class);
        wanchengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.binging_brack, "field 'mBingingBrack' and method 'onClick'");
        target.mBingingBrack = Utils.castView(view, R.id.binging_brack, "field 'mBingingBrack'", ImageView.class);
        brackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindingActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBindingPhone = null;
        target.binding_code = null;
        target.binding_huoqu = null;
        target.mBindingWancheng = null;
        target.mBingingBrack = null;

        // Removing the listeners stops the views from holding the anonymous listeners that capture
        // the activity.
        huoquView.setOnClickListener(null);
        huoquView = null;
        wanchengView.setOnClickListener(null);
        wanchengView = null;
        brackView.setOnClickListener(null);
        brackView = null;
    }
}

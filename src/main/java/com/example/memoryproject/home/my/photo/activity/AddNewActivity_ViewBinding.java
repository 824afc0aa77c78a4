/*
 * Connects AddNewActivity's annotated view fields and its back-button click handler to the views
 * under a given root, and releases them again on unbind. The constructor looks up each view by id
 * and assigns it to the target's field. It also routes clicks on the back view to the target's
 * onClick. unbind clears the same fields and the listener and may run only once.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AddNewActivity_ViewBinding implements Unbinder {
    private AddNewActivity target;

    private View backView;

    public AddNewActivity_ViewBinding(AddNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tv_common_title = Utils.findRequiredViewAsType(source,
                R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_common_save = Utils.findRequiredViewAsType(source,
                R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.rv_photo_module_pic = Utils.findRequiredViewAsType(source,
                R.id.rv_photo_module_pic, "field 'rv_photo_module_pic'", RecyclerView.class);
        target.sp_fresh = Utils.findRequiredViewAsType(source,
                R.id.common_fresh, "field 'sp_fresh'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source,
                R.id.common_recycler_view, "field 'recycler_view'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        // Kept so unbind can remove the click listener later.
        backView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        AddNewActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_title = null;
        target.tv_common_save = null;
        target.rv_photo_module_pic = null;
        target.sp_fresh = null;
        target.recycler_view = null;

        backView.setOnClickListener(null);
        backView = null;

    }
}

/*
 * ButterKnife binder for SystemMessageActivity: the constructor looks up the four views into the
 * activity's fields and routes clicks on the back row to its onClick, and unbind undoes both. The
 * required lookups fail during binding if the layout lacks one of these ids.
 */
package com.example.memoryproject.home.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;
    private View backView;

    public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
        this.target = target;

        View view;
        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.sp_sys = Utils.findRequiredViewAsType(source, R.id.sp_sys, "field 'sp_sys'", SwipeRefreshLayout.class);
        target.rv_sys = Utils.findRequiredViewAsType(source, R.id.rv_sys, "field 'rv_sys'", RecyclerView.class);
        // The back row is kept in backView only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        backView = view;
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
        SystemMessageActivity target = this.target;
        // target is cleared below, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_save = null;
        target.tv_common_title = null;
        target.sp_sys = null;
        target.rv_sys = null;

        // Removing the listener stops the back row from calling onClick on the closed activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

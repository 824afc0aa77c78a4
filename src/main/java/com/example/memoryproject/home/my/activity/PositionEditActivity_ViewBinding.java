/*
 * Wires PositionEditActivity's three view fields and its back and add-position click handlers to
 * views found under the given layout root, and undoes all of it in unbind.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PositionEditActivity_ViewBinding implements Unbinder {
    private PositionEditActivity target;

    private View backView;
    private View addGroupView;

    /**
     * Each lookup throws if the id is absent from source, and the typed lookups also throw if the
     * view has the wrong class, so a layout missing any of these views fails here rather than
     * later.
     */
    public PositionEditActivity_ViewBinding(final PositionEditActivity target, View source) {
        this.target = target;

        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_add_group = Utils.findRequiredViewAsType(source, R.id.rv_add_group, "field 'rv_add_group'", RecyclerView.class);

        backView = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        // Both clicks go to the same onClick, which tells them apart by view id; the debouncing
        // listener drops repeat clicks that arrive before it re-enables itself.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        addGroupView = Utils.findRequiredView(source, R.id.ll_add_group, "method 'onClick'");
        addGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PositionEditActivity target = this.target;
        // Calling unbind twice is an error; because target is nulled first, a second call reaches
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_save = null;
        target.tv_common_title = null;
        target.rv_add_group = null;
        backView.setOnClickListener(null);
        backView = null;

        addGroupView.setOnClickListener(null);
        addGroupView = null;
    }
}

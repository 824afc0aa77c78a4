/*
 * Connects ReusePhotoFragment's two view fields to views in its layout and clears them again. The
 * constructor looks each id up in source and fails if a view is missing or has the wrong type;
 * unbind nulls the fields and may run only once.
 */
package com.example.memoryproject.home.my.photo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ReusePhotoFragment_ViewBinding implements Unbinder {
    private ReusePhotoFragment target;

    public ReusePhotoFragment_ViewBinding(ReusePhotoFragment target, View source) {
        this.target = target;

        target.sp_fresh = Utils.findRequiredViewAsType(source, R.id.common_fresh, "field 'sp_fresh'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReusePhotoFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sp_fresh = null;
        target.recycler_view = null;
    }
}

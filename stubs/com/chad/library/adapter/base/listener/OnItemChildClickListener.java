/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's listener.OnItemChildClickListener: called when a
 * view whose id was passed to addChildClickViewIds is tapped.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's listener.OnItemClickListener: called with the
 * adapter, the tapped row view and the row's position in the data list.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's listener.OnItemLongClickListener: called on a long
 * press of a row; returns whether it consumed the press.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's listener.OnLoadMoreListener: asked for the next
 * page when the list's end is shown.
 */
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}

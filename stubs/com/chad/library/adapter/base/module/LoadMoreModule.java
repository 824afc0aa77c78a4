/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's module.LoadMoreModule: the marker an adapter
 * implements to have getLoadMoreModule().
 */
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}

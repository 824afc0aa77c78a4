/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's module.BaseLoadMoreModule: the adapter's
 * load-more state. Once a listener is set and the list has rows, a footer row follows them; when
 * that last row is bound (the list is shown or scrolled to its end) while the state is Complete,
 * the state becomes Loading and onLoadMore() is posted to the RecyclerView. loadMoreComplete() sets
 * Complete again (also from End); loadMoreEnd() shows "no more" and stops it until then (or until
 * the adapter gets a new list). The footer is a TextView built in code.
 */
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private static final int COMPLETE = 0;
    private static final int LOADING = 1;
    private static final int END = 2;
    /** The footer is the row that asks for more. */
    private static final int PRE_LOAD_NUMBER = 1;

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadEndMoreGone;
    private int status = COMPLETE;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        boolean had = hasLoadMoreView();
        loadMoreListener = listener;
        enableLoadMore = true;
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        }
    }

    /** This page has arrived: the next time the end is shown, more is asked for. */
    public void loadMoreComplete() {
        boolean had = hasLoadMoreView();
        status = COMPLETE;
        loadEndMoreGone = false;
        if (had) {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        } else if (hasLoadMoreView()) {
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** No more pages: the footer says so and nothing more is asked for. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** As loadMoreEnd(), with the footer removed when gone is true. */
    public void loadMoreEnd(boolean gone) {
        boolean had = hasLoadMoreView();
        status = END;
        loadEndMoreGone = gone;
        if (had) {
            if (gone) {
                adapter.notifyItemRemoved(getLoadMoreViewPosition());
            } else {
                adapter.notifyItemChanged(getLoadMoreViewPosition());
            }
        }
    }

    public boolean isLoading() {
        return status == LOADING;
    }

    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || !enableLoadMore) {
            return false;
        }
        if (status == END && loadEndMoreGone) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        return adapter.getData().size();
    }

    /** Called by the adapter for every bound row. */
    public void autoLoadMore(int position) {
        if (!hasLoadMoreView()) {
            return;
        }
        if (position < adapter.getItemCount() - PRE_LOAD_NUMBER) {
            return;
        }
        if (status != COMPLETE) {
            return;
        }
        status = LOADING;
        final OnLoadMoreListener listener = loadMoreListener;
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        } else {
            listener.onLoadMore();
        }
    }

    /** A new list: back to Complete. */
    public void reset() {
        status = COMPLETE;
        loadEndMoreGone = false;
    }

    public View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bindLoadMoreView(View view) {
        TextView text = (TextView) view;
        if (status == LOADING) {
            text.setText("正在加载中...");
        } else if (status == END) {
            text.setText("没有更多数据");
        } else {
            text.setText("");
        }
    }
}

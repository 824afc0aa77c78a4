/*
 * Binds SelectMusicActivity's search field, refresh layout and list to views looked up by id in a
 * source view, and routes clicks on the cancel control to the activity's onClick. unbind clears
 * those references and the listener, and it may be called only once.
 */
package com.example.memoryproject.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SelectMusicActivity_ViewBinding implements Unbinder {
  private SelectMusicActivity target;

  private View viewCancelSearch;

  public SelectMusicActivity_ViewBinding(final SelectMusicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type, so the
    // layout must contain all four ids.
    target.et_search_member = Utils.findRequiredViewAsType(source, R.id.et_search_member, "field 'et_search_member'", EditText.class);
    target.common_fresh = Utils.findRequiredViewAsType(source, R.id.common_fresh, "field 'common_fresh'", SwipeRefreshLayout.class);
    target.common_recycler_view = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'common_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onClick'");
    viewCancelSearch = view;
    // Debounced, so rapid repeated taps on cancel call onClick only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMusicActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_member = null;
    target.common_fresh = null;
    target.common_recycler_view = null;

    // Removing the listener drops the cancel view's reference to the activity.
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
  }
}

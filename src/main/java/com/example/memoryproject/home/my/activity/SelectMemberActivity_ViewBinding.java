/*
 * Binds SelectMemberActivity's search box, refresh layout and list into its fields, and sends taps
 * on the cancel-search view to its onClick. ButterKnife.bind in the activity's onCreate builds it,
 * and the activity's onDestroy calls unbind, which nulls the fields and detaches the listener.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewCancelSearch;

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    View view;
    target.et_search_member = Utils.findRequiredViewAsType(source, R.id.et_search_member, "field 'et_search_member'", EditText.class);
    target.common_fresh = Utils.findRequiredViewAsType(source, R.id.common_fresh, "field 'common_fresh'", SwipeRefreshLayout.class);
    target.common_recycler_view = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'common_recycler_view'", RecyclerView.class);
    // The cancel view is only a click target, not a field, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onClick'");
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_member = null;
    target.common_fresh = null;
    target.common_recycler_view = null;
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
  }
}

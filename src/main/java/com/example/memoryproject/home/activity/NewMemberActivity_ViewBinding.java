/*
 * Binds NewMemberActivity's view fields to views looked up by id in a source view and routes
 * clicks on the back area to the activity's onClick. unbind clears those references and the
 * listener, and it may be called only once.
 */
package com.example.memoryproject.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class NewMemberActivity_ViewBinding implements Unbinder {
  private NewMemberActivity target;

  private View viewCommonBack;

  /**
   * Each required lookup fails if the id is absent from source or the view has the wrong type, so
   * the layout must contain all five ids.
   */
  public NewMemberActivity_ViewBinding(final NewMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.sp_member = Utils.findRequiredViewAsType(source, R.id.sp_member, "field 'sp_member'", SwipeRefreshLayout.class);
    target.rv_member = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rv_member'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewCommonBack = view;
    // The debouncing listener drops clicks that arrive too soon after one another, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewMemberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.sp_member = null;
    target.rv_member = null;

    // Clearing the listener drops the click handler's reference to the activity.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}

/*
 * Attaches ManagementSetActivity's three view fields and click handling to an inflated view tree.
 * The constructor looks up each view by id and fails if one is missing; tv_common_save,
 * ll_common_back, tv_new_show and ll_hide each get a debouncing listener that forwards to the
 * activity's onClick. unbind then nulls the three fields, detaches all four listeners and drops
 * the target, so a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ManagementSetActivity_ViewBinding implements Unbinder {
  private ManagementSetActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View viewCommonSave;

  private View viewCommonBack;

  private View viewNewShow;

  private View viewHide;

  public ManagementSetActivity_ViewBinding(final ManagementSetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // One lookup serves both the tv_common_save field and its click listener; the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    viewCommonSave = view;
    // The debouncing listener swallows rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_grouping = Utils.findRequiredViewAsType(source, R.id.rv_grouping, "field 'rv_grouping'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_show, "method 'onClick'");
    viewNewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hide, "method 'onClick'");
    viewHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagementSetActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.tv_common_save = null;
    target.rv_grouping = null;

    viewCommonSave.setOnClickListener(null);
    viewCommonSave = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewNewShow.setOnClickListener(null);
    viewNewShow = null;
    viewHide.setOnClickListener(null);
    viewHide = null;
  }
}

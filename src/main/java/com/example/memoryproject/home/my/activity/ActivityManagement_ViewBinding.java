/*
 * Wires ActivityManagement's nine bound fields to views under a root view and sends clicks on the
 * back row and the save text to onClick. A view that is both a field and a click target is found
 * once with findRequiredView and checked with castView. It is then kept in llBackView or saveView.
 * unbind nulls every field, removes both listeners and throws if called a second time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ActivityManagement_ViewBinding implements Unbinder {
  private ActivityManagement target;

  /**
   * Held so unbind can detach the listener even after the target's fields are cleared.
   */
  private View llBackView;

  private View saveView;

  public ActivityManagement_ViewBinding(final ActivityManagement target, View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The description names both the field and the method because this view serves both. Utils
    // includes it in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    // castView fails if the view found under this id is not a LinearLayout.
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llBackView = view;
    // The debounced listener forwards to target.onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    saveView = view;
    // The same onClick handles the save text, and its switch tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.spFresh = Utils.findRequiredViewAsType(source, R.id.sp_fresh, "field 'spFresh'", SwipeRefreshLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hideorshow, "field 'tvHide'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityManagement target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.rvList = null;
    target.spFresh = null;
    target.tvHide = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

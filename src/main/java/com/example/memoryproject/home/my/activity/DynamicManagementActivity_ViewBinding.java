/*
 * Generated ButterKnife binding for DynamicManagementActivity. The constructor finds every bound
 * view by id in source, casts it and stores it in the activity's fields. Clicks on the back row go
 * to target.onClick through a debouncing listener. unbind clears the fields and that listener. The
 * back row is both a field and a click source, so it is looked up once, given its listener and
 * then cast. The description strings are used only in the error raised when a view is missing or
 * has the wrong type.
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

public class DynamicManagementActivity_ViewBinding implements Unbinder {
  private DynamicManagementActivity target;

  /**
   * Kept so unbind can take the listener off the back row.
   */
  private View commonBackView;

  public DynamicManagementActivity_ViewBinding(final DynamicManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    // castView checks that the view already found is a LinearLayout before it is assigned.
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.spFresh = Utils.findRequiredViewAsType(source, R.id.sp_fresh, "field 'spFresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicManagementActivity target = this.target;
    // A second unbind throws, because the first one clears target.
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

    // Removing the listener also drops the anonymous listener's reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}

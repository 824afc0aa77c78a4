/*
 * Connects ShouRuListActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view in source by id, casts it and stores it in the activity's
 * package-private fields. It also attaches debounced click listeners to the month label, the
 * withdraw button and the back row, and every one of them forwards to the activity's single
 * onClick. The views that received listeners are kept so unbind can detach them. unbind works
 * once, and a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

/**
 * Holds the view lookups and click listeners for ShouRuListActivity. unbind() releases them.
 */
public class ShouRuListActivity_ViewBinding implements Unbinder {
  private ShouRuListActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View timeView;

  private View tixianView;

  private View backView;

  public ShouRuListActivity_ViewBinding(ShouRuListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id. The text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.shouru_time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.shouru_time, "field 'time'", TextView.class);
    timeView = view;
    // DebouncingOnClickListener passes a click on to target.onClick only when it is not part of a
    // rapid repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yue = Utils.findRequiredViewAsType(source, R.id.shouru_yumoney, "field 'yue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouru_tixian, "field 'tixian' and method 'onClick'");
    target.tixian = Utils.castView(view, R.id.shouru_tixian, "field 'tixian'", Button.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.shouru_sw, "field 'shuaxin'", SwipeRefreshLayout.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The back row gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouRuListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.yue = null;
    target.tixian = null;
    target.shuaxin = null;
    target.tvCommonSave = null;
    target.tvCommonTitle = null;
    target.ivCommonBack = null;

    timeView.setOnClickListener(null);
    timeView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

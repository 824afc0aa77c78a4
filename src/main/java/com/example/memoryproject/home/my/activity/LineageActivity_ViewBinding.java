/*
 * Connects LineageActivity's view fields to the inflated layout and routes two clicks to its
 * onClick. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the target. For the back row and the save label it also installs a debouncing
 * listener and keeps the view, so unbind can remove that listener later. unbind reverses all of
 * this and may run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.memoryproject.R;
import com.youth.banner.Banner;

public class LineageActivity_ViewBinding implements Unbinder {
  private LineageActivity target;

  /**
   * Kept only so unbind can detach the listener; the matching field on the target is cleared
   * separately.
   */
  private View llCommonBackView;

  private View tvCommonSaveView;

  public LineageActivity_ViewBinding(final LineageActivity target, View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // findRequiredView and castView are used here in place of one call because the same view
    // serves both as the field and as the click source. If the id is missing from the layout, the
    // lookup fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. A second
    // click that arrives before the main thread's next turn is dropped, so finish or startActivity
    // runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.mybanner = Utils.findRequiredViewAsType(source, R.id.mybanner, "field 'mybanner'", Banner.class);
    target.tabSet = Utils.findRequiredViewAsType(source, R.id.tab_set, "field 'tabSet'", XTabLayout.class);
    target.vpLineage = Utils.findRequiredViewAsType(source, R.id.vp_lineage, "field 'vpLineage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LineageActivity target = this.target;
    // A second unbind call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.mybanner = null;
    target.tabSet = null;
    target.vpLineage = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
  }
}

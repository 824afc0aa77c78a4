/*
 * Connects AdvertisingListActivity's annotated fields to views in a given root and routes clicks
 * on the back container and the save text to its onClick; unbind undoes all of that. The
 * constructor resolves every id through the library's required-view helpers, which fail with an
 * error naming the field when the layout lacks the id or the view has another type. unbind may run
 * only once.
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

import com.example.memoryproject.R;
import com.flyco.tablayout.CommonTabLayout;

public class AdvertisingListActivity_ViewBinding implements Unbinder {

  private AdvertisingListActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View llCommonBackView;

  private View tvCommonSaveView;

  public AdvertisingListActivity_ViewBinding(final AdvertisingListActivity target, View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Looked up once and used both as the field and as the click source, hence the separate find
    // and cast.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity's shared
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", ViewPager.class);
    target.tlTianQi = Utils.findRequiredViewAsType(source, R.id.tl_tian_qi, "field 'tlTianQi'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisingListActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.listVp = null;
    target.tlTianQi = null;

    // Removing the listeners drops their references back to the activity.
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
  }
}

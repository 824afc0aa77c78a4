/*
 * Connects a MyClanRelativesListActivity to its inflated layout. It finds each view by id, checks
 * its type and stores it in the matching activity field. The back area is also kept here and given
 * a click listener that calls the activity's onClick. unbind clears those fields and the listener,
 * and can run only once.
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

public class MyClanRelativesListActivity_ViewBinding implements Unbinder {
  private MyClanRelativesListActivity target;

  /**
   * Same view as target.llCommonBack; kept here because unbind sets the activity field to null
   * before it removes the listener.
   */
  private View backView;

  public MyClanRelativesListActivity_ViewBinding(final MyClanRelativesListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The back area is looked up once and serves two uses: it becomes the llCommonBack field after
    // a type check against LinearLayout, and it is the click source.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    backView = view;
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
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.spCommon = Utils.findRequiredViewAsType(source, R.id.sp_common, "field 'spCommon'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyClanRelativesListActivity target = this.target;
    // A null target means unbind already ran; a repeat call throws instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.rvCommon = null;
    target.spCommon = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

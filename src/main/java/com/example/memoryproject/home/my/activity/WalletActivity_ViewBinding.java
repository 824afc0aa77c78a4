/*
 * Connects WalletActivity's view fields and its onClick method to the views under a given root.
 * The constructor finds each required view by id and casts it to the field's type. The save,
 * withdraw and back views get click listeners that forward to target.onClick, and each is kept in
 * its own field so unbind can detach it. unbind nulls every field it set on the target and removes
 * all three listeners; calling it twice throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * The three view fields exist only so unbind can remove their click listeners.
   */
  private View saveView;

  private View looseView;

  private View backView;

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    saveView = view;
    // The debouncing listener filters rapid repeated clicks before the activity's onClick switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_loose, "field 'wallet_loose' and method 'onClick'");
    target.wallet_loose = Utils.castView(view, R.id.wallet_loose, "field 'wallet_loose'", LinearLayout.class);
    looseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sp_wallet = Utils.findRequiredViewAsType(source, R.id.sp_wallet, "field 'sp_wallet'", SwipeRefreshLayout.class);
    target.rv_wallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'rv_wallet'", RecyclerView.class);
    target.tv_make_money = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
    target.tv_storage_money = Utils.findRequiredViewAsType(source, R.id.tv_storage_money, "field 'tv_storage_money'", TextView.class);
    // Only the click is bound here: the activity has no field for the back view, so it is looked
    // up and kept just for its listener.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.wallet_loose = null;
    target.sp_wallet = null;
    target.rv_wallet = null;
    target.tv_make_money = null;
    target.tv_storage_money = null;

    // Detaching listeners drops the views' references back to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    looseView.setOnClickListener(null);
    looseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

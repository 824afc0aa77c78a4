/*
 * Connects ApplyFundsSecondActivity's annotated fields to views in its inflated layout and routes
 * clicks on four views to the activity's onClick. The constructor looks up every view in source,
 * stores the seven field views on the target, keeps the four clickable views in its own fields,
 * and installs a debouncing listener on each. unbind is meant to be called once: it nulls target
 * and all bound fields and detaches the listeners, and a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ApplyFundsSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ApplyFundsSecondActivity target;

  /**
   * Each clickable view is held here, not only on the target, so unbind can remove its listener
   * even for views the activity has no field for.
   */
  private View btnSureView;

  private View llCommonBackView;

  private View tvTotalView;

  private View llClickView;

  public ApplyFundsSecondActivity_ViewBinding(final ApplyFundsSecondActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the quoted text into the exception it throws when the id is missing from
    // the layout or the view has a different type.
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvNeedGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_get_money, "field 'tvNeedGetMoney'", TextView.class);
    // btn_sure is looked up once and then cast, because it serves both as the btnSure field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // Every listener forwards the clicked view to the same target.onClick, so that method must
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_common_back, tv_total and ll_click get click handling only; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onClick'");
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click, "method 'onClick'");
    llClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyFundsSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.ivCardIcon = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.etPrice = null;
    target.tvNeedGetMoney = null;
    target.btnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    llClickView.setOnClickListener(null);
    llClickView = null;
  }
}

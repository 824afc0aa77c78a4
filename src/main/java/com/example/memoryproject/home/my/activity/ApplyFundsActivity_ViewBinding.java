/*
 * Binds five ApplyFundsActivity fields to views in the given root and forwards clicks on the save
 * text, the back container and the history link to onClick. unbind clears the fields and
 * listeners, and it throws if run twice. Views are resolved with required-view helpers, so a
 * layout missing one of these ids fails at bind time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ApplyFundsActivity_ViewBinding implements Unbinder {

  private ApplyFundsActivity target;

  private View tvCommonSaveView;

  private View llCommonBackView;

  private View tvHistoryView;

  public ApplyFundsActivity_ViewBinding(final ApplyFundsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    tvCommonSaveView = view;
    // Each listener forwards to the single onClick, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // ll_common_back and tv_history have no field on the activity, so they are found without a
    // cast and kept only for their listeners.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyFundsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.tv_total_money = null;
    target.et_desc = null;
    target.ivCommonBack = null;

    // Listeners are removed through the kept view references, since two of these views have no
    // activity field to reach them by.
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}

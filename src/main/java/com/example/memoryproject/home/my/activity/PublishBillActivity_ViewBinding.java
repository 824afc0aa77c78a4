/*
 * Connects PublishBillActivity to its layout. The constructor assigns three views to the
 * activity's fields and routes clicks on the back and save controls, through debouncing listeners,
 * to the activity's onClick. Those two controls are kept here so unbind can detach their
 * listeners. A second unbind throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PublishBillActivity_ViewBinding implements Unbinder {
  private PublishBillActivity target;

  private View viewLlCommonBack;

  private View viewTvCommonSave;

  public PublishBillActivity_ViewBinding(final PublishBillActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.et_price_act = Utils.findRequiredViewAsType(source, R.id.et_price_act, "field 'et_price_act'", EditText.class);
    // Neither clickable control has a field on the activity; they are held only by this binder.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewLlCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "method 'onClick'");
    viewTvCommonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishBillActivity target = this.target;
    // Nulling target first makes any later call fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.recycler = null;
    target.et_price_act = null;

    viewLlCommonBack.setOnClickListener(null);
    viewLlCommonBack = null;
    viewTvCommonSave.setOnClickListener(null);
    viewTvCommonSave = null;
  }
}

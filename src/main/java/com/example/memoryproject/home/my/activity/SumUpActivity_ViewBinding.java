/*
 * Connects SumUpActivity to its layout. The constructor finds seven views by id, stores them in
 * the activity's fields, and attaches a click listener to the back container that forwards to the
 * activity's onClick. unbind undoes this by clearing the fields and the listener. It can succeed
 * once only: a second call finds target null and throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SumUpActivity_ViewBinding implements Unbinder {
  private SumUpActivity target;

  private View viewBack;

  public SumUpActivity_ViewBinding(final SumUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout edits must keep these ids and types.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.hf_rs = Utils.findRequiredViewAsType(source, R.id.hf_rs, "field 'hf_rs'", TextView.class);
    target.hf_money = Utils.findRequiredViewAsType(source, R.id.hf_money, "field 'hf_money'", TextView.class);
    target.hf_allmoney = Utils.findRequiredViewAsType(source, R.id.hf_allmoney, "field 'hf_allmoney'", TextView.class);
    target.hf_ptmoney = Utils.findRequiredViewAsType(source, R.id.hf_ptmoney, "field 'hf_ptmoney'", TextView.class);
    target.hf_zkxmoney = Utils.findRequiredViewAsType(source, R.id.hf_zkxmoney, "field 'hf_zkxmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    viewBack = view;
    // The debouncing listener filters out a rapid second click, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SumUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.tv_common_title = null;
    target.tv_common_save = null;
    target.hf_rs = null;
    target.hf_money = null;
    target.hf_allmoney = null;
    target.hf_ptmoney = null;
    target.hf_zkxmoney = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

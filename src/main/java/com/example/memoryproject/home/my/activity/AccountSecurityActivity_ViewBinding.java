/*
 * Connects AccountSecurityActivity's four annotated fields to views found under a root view and
 * sends back-row clicks to onClck. The constructor looks up each id and fails through Utils if one
 * is absent or has the wrong type. It keeps the back view so that unbind can detach its listener.
 * unbind clears the fields and the listener, and may run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back row.
   */
  private View backView;

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.security_name = Utils.findRequiredViewAsType(source, R.id.security_name, "field 'security_name'", TextView.class);
    target.security_phone = Utils.findRequiredViewAsType(source, R.id.security_phone, "field 'security_phone'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClck'");
    backView = view;
    // The debounced listener ignores a click that follows another too quickly, so a fast double
    // tap does not call onClck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClck(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.security_name = null;
    target.security_phone = null;
    target.tv_common_title = null;
    target.tv_common_save = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

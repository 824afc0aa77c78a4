/*
 * Binds SetActivity's save and title fields and routes taps on the back view and the three
 * settings rows to its onClick. The activity's onCreate creates it through ButterKnife.bind, and
 * the activity's onDestroy calls unbind to null both fields and detach every listener.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener.
   */
  private View viewCommonBack;

  private View viewSet1;

  private View viewSet6;

  private View viewSet8;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The back view and settings rows are only click targets, so they are looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_1, "method 'onClick'");
    viewSet1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_6, "method 'onClick'");
    viewSet6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_8, "method 'onClick'");
    viewSet8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;

    // Removing the listeners drops the references they hold to the activity.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewSet1.setOnClickListener(null);
    viewSet1 = null;
    viewSet6.setOnClickListener(null);
    viewSet6 = null;
    viewSet8.setOnClickListener(null);
    viewSet8 = null;
  }
}

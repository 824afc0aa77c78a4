/*
 * Connects CreateClanActivity's four view fields and its four click targets to target.onClick
 * through debounced listeners. Three ids are both a field and a click target, so each is looked up
 * once with findRequiredView and then cast with castView. unbind clears the fields and listeners
 * and nulls target.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class CreateClanActivity_ViewBinding implements Unbinder {
  private CreateClanActivity target;

  private View ccLineView;

  private View ccLine1View;

  private View saveView;

  private View backView;

  public CreateClanActivity_ViewBinding(final CreateClanActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, given to the field through castView, and kept in ccLineView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cc_line, "field 'mCcLine' and method 'onClick'");
    target.mCcLine = Utils.castView(view, R.id.cc_line, "field 'mCcLine'", LinearLayout.class);
    ccLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_line1, "field 'mCcLine1' and method 'onClick'");
    target.mCcLine1 = Utils.castView(view, R.id.cc_line1, "field 'mCcLine1'", LinearLayout.class);
    ccLine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is only a field with no click handler, so a single typed lookup is enough.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The back view has no field, so only its reference is kept, for unbind.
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
    CreateClanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCcLine = null;
    target.mCcLine1 = null;
    target.tv_common_save = null;
    target.tv_common_title = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    ccLineView.setOnClickListener(null);
    ccLineView = null;
    ccLine1View.setOnClickListener(null);
    ccLine1View = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

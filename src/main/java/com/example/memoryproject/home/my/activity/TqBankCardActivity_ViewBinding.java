/*
 * Binds the four view fields of TqBankCardActivity by id. It attaches debouncing click listeners
 * to the add and back views, and both forward to the activity's onClick, which tells them apart by
 * view id. unbind nulls the fields and removes both listeners. It throws if the bindings were
 * already cleared.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class TqBankCardActivity_ViewBinding implements Unbinder {
  private TqBankCardActivity target;

  private View viewAdd;

  private View viewBack;

  public TqBankCardActivity_ViewBinding(final TqBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_card_list = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rv_card_list'", RecyclerView.class);
    // The add view is both a field and a click target, so it is looked up once and then cast. Any
    // error message names both uses.
    view = Utils.findRequiredView(source, R.id.myban_add, "field 'addbank' and method 'onClick'");
    // Fails if the view with id myban_add is not a LinearLayout.
    target.addbank = Utils.castView(view, R.id.myban_add, "field 'addbank'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TqBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.rv_card_list = null;
    target.addbank = null;

    // Removing the listeners ends the views' reference to the activity, which the anonymous
    // listeners hold through target.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

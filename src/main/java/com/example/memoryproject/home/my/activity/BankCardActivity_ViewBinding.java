/*
 * Binds BankCardActivity's title, save text, card list and add row to its layout and sends
 * debounced taps on the back row to the activity's onClick. unbind clears those fields and the
 * back listener, and throws if called twice.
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

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Held so unbind can detach the listener; the activity has no field for this view.
   */
  private View llCommonBackView;

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.myban = Utils.findRequiredViewAsType(source, R.id.mybank_recy, "field 'myban'", RecyclerView.class);
    target.addbank = Utils.findRequiredViewAsType(source, R.id.myban_add, "field 'addbank'", LinearLayout.class);
    // A missing id makes ButterKnife throw, naming the quoted method in its message.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.myban = null;
    target.addbank = null;

    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
  }
}

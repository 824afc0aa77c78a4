/*
 * Binds QiYeAccountActivity's account_back field to the view with id account_img and sends that
 * view's clicks to target.onClick through a debouncing listener. unbind clears the field and the
 * listener, and throws if it is called again.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class QiYeAccountActivity_ViewBinding implements Unbinder {
  private QiYeAccountActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View accountImgView;

  public QiYeAccountActivity_ViewBinding(final QiYeAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_img, "field 'account_back' and method 'onClick'");
    target.account_back = Utils.castView(view, R.id.account_img, "field 'account_back'", ImageView.class);
    accountImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QiYeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_back = null;

    accountImgView.setOnClickListener(null);
    accountImgView = null;
  }
}

/*
 * Attaches EditE_CardActivity's card_jump and card_back fields to their ImageViews and sends taps
 * on both to its onClick through debouncing listeners. unbind clears the two fields and removes
 * both listeners, and a second unbind throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class EditE_CardActivity_ViewBinding implements Unbinder {
  private EditE_CardActivity target;

  private View jumpView;

  private View backView;

  /**
   * Both views serve as field and click source, so each one is cast to ImageView and also kept for
   * unbind.
   */
  public EditE_CardActivity_ViewBinding(final EditE_CardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_jump, "field 'card_jump' and method 'onClick'");
    target.card_jump = Utils.castView(view, R.id.card_jump, "field 'card_jump'", ImageView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_back, "field 'card_back' and method 'onClick'");
    target.card_back = Utils.castView(view, R.id.card_back, "field 'card_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditE_CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_jump = null;
    target.card_back = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

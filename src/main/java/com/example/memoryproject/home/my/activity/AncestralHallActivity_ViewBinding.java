/*
 * Binds AncestralHallActivity's hall_back image to its field and sends its clicks to onClick.
 * unbind reverses both, and it throws if called a second time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AncestralHallActivity_ViewBinding implements Unbinder {

  private AncestralHallActivity target;

  private View hallBackView;

  public AncestralHallActivity_ViewBinding(final AncestralHallActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mHallBack field and the click listener; the cast fails if
    // hall_back is not an ImageView.
    view = Utils.findRequiredView(source, R.id.hall_back, "field 'mHallBack' and method 'onClick'");
    target.mHallBack = Utils.castView(view, R.id.hall_back, "field 'mHallBack'", ImageView.class);
    hallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AncestralHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHallBack = null;

    // Clearing the listener drops its reference back to the activity.
    hallBackView.setOnClickListener(null);
    hallBackView = null;
  }
}

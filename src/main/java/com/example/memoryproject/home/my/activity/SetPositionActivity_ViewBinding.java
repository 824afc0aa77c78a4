/*
 * Binds SetPositionActivity's two views into its fields and sends taps on both to its onClick.
 * ButterKnife.bind creates it in the activity's onCreate, and unbind nulls the fields and detaches
 * both listeners.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SetPositionActivity_ViewBinding implements Unbinder {
  private SetPositionActivity target;

  private View viewPositionBack;

  private View viewPositionEdit;

  public SetPositionActivity_ViewBinding(final SetPositionActivity target, View source) {
    this.target = target;

    View view;
    // Each view is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.praise_guanzhu, "field 'position_back' and method 'onClick'");
    target.position_back = Utils.castView(view, R.id.praise_guanzhu, "field 'position_back'", ImageView.class);
    viewPositionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_photo, "field 'position_edit' and method 'onClick'");
    target.position_edit = Utils.castView(view, R.id.praise_photo, "field 'position_edit'", TextView.class);
    viewPositionEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPositionActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position_back = null;
    target.position_edit = null;

    // Removing the listeners drops the references they hold to the activity.
    viewPositionBack.setOnClickListener(null);
    viewPositionBack = null;
    viewPositionEdit.setOnClickListener(null);
    viewPositionEdit = null;
  }
}

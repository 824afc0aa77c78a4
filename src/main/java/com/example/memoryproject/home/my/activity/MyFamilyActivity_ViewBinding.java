/*
 * Binds MyFamilyActivity to its layout: the view with id fabu1 is stored as the activity's
 * family_back image, and its clicks go to the activity's onClick. unbind clears both, once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  private MyFamilyActivity target;

  private View familyBackView;

  public MyFamilyActivity_ViewBinding(final MyFamilyActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain view first, so the same instance can be type-checked into the field and
    // also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.fabu1, "field 'family_back' and method 'onClick'");
    target.family_back = Utils.castView(view, R.id.fabu1, "field 'family_back'", ImageView.class);
    familyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.family_back = null;

    familyBackView.setOnClickListener(null);
    familyBackView = null;
  }
}

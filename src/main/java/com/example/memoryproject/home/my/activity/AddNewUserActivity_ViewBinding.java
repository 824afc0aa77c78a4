/*
 * Binding for AddNewUserActivity: the constructor looks up three required views in source and
 * writes them into the activity's fields, and unbind sets those fields back to null.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

/**
 * Binds AddNewUserActivity's two rows and its back image; the activity sets their listeners itself.
 */
public class AddNewUserActivity_ViewBinding implements Unbinder {
  private AddNewUserActivity target;

  public AddNewUserActivity_ViewBinding(AddNewUserActivity target, View source) {
    this.target = target;

    // Required views: a missing id or a view of the wrong type throws at bind time, and the
    // message names the field.
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.rl_biangeng, "field 'changeLayout'", RelativeLayout.class);
    target.foundToggleLayout = Utils.findRequiredViewAsType(source, R.id.rl_found, "field 'foundToggleLayout'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.user_brack, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewUserActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeLayout = null;
    target.foundToggleLayout = null;
    target.backButton = null;
  }
}

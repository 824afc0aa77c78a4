/*
 * Binds AddGroupWayActivity's six view fields under a root view, including the amount EditText,
 * and sends back-row clicks to onClick. The back view is kept so that unbind can remove its
 * listener. unbind nulls all fields and throws on a second call.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AddGroupWayActivity_ViewBinding implements Unbinder {
  private AddGroupWayActivity target;

  /**
   * Held only so unbind can detach the listener from the back row.
   */
  private View backView;

  public AddGroupWayActivity_ViewBinding(final AddGroupWayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.yxallpop = Utils.findRequiredViewAsType(source, R.id.yxallpop, "field 'yxallpop'", RadioButton.class);
    target.jjallpop = Utils.findRequiredViewAsType(source, R.id.jjallpop, "field 'jjallpop'", RadioButton.class);
    target.fufeipop = Utils.findRequiredViewAsType(source, R.id.fufeipop, "field 'fufeipop'", RadioButton.class);
    // The field jine is matched to the id fufeije, and the error text names the field.
    target.jine = Utils.findRequiredViewAsType(source, R.id.fufeije, "field 'jine'", EditText.class);
    // The back row is only a click target and not a field, so it is found without a type cast.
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
    AddGroupWayActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.yxallpop = null;
    target.jjallpop = null;
    target.fufeipop = null;
    target.jine = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

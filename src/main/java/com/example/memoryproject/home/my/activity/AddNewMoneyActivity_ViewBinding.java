/*
 * Connects AddNewMoneyActivity's fields to layout views and routes clicks on the back icon and the
 * two buttons to its handlers. Because onClck and onClick both list the back icon's id, its
 * listener calls both, onClck first. The common and quick buttons go to onClick only. unbind
 * clears the fields and listeners once and throws if it is called again.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AddNewMoneyActivity_ViewBinding implements Unbinder {
  private AddNewMoneyActivity target;

  /**
   * Held so that unbind can detach this view's click listener.
   */
  private View pdBackView;

  private View commonView;

  private View quickView;

  public AddNewMoneyActivity_ViewBinding(final AddNewMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted text if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.pd_back, "field 'pd_back', method 'onClck', and method 'onClick'");
    target.pd_back = Utils.castView(view, R.id.pd_back, "field 'pd_back'", ImageView.class);
    pdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClck(clickedView);
        target.onClick(clickedView);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common, "field 'common' and method 'onClick'");
    target.common = Utils.castView(view, R.id.common, "field 'common'", Button.class);
    commonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick, "field 'quick' and method 'onClick'");
    target.quick = Utils.castView(view, R.id.quick, "field 'quick'", Button.class);
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.pd_public = Utils.findRequiredViewAsType(source, R.id.pd_public, "field 'pd_public'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewMoneyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pd_back = null;
    target.rvImages = null;
    target.common = null;
    target.quick = null;
    target.pd_public = null;

    pdBackView.setOnClickListener(null);
    pdBackView = null;
    commonView.setOnClickListener(null);
    commonView = null;
    quickView.setOnClickListener(null);
    quickView = null;
  }
}

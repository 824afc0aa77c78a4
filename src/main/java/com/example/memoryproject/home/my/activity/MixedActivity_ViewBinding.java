/*
 * Binds a MixedActivity to its layout. The constructor finds the save text, title text and list
 * views in the source view, stores them in the activity's fields, and sends clicks on the back
 * area to the activity's onClick. unbind undoes this and may be called only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class MixedActivity_ViewBinding implements Unbinder {
  private MixedActivity target;

  /**
   * Kept so unbind can remove the click listener from the same back view it was attached to.
   */
  private View backView;

  public MixedActivity_ViewBinding(final MixedActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_mixted = Utils.findRequiredViewAsType(source, R.id.rv_mixted, "field 'rv_mixted'", RecyclerView.class);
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
    MixedActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.rv_mixted = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

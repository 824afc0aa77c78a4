/*
 * Connects VariousDetailsActivity's view fields and its onClick method to the views under a given
 * root. The constructor looks up each view by id, failing fast when a required one is missing, and
 * casts it to the field's type. The back and save views also get click listeners that forward to
 * target.onClick; they are kept in their own fields so unbind can detach them. unbind clears every
 * field it set on the target and removes both listeners, and a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.rex.editor.view.RichEditorNew;

public class VariousDetailsActivity_ViewBinding implements Unbinder {
  private VariousDetailsActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backView;

  private View saveView;

  public VariousDetailsActivity_ViewBinding(final VariousDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvContentVarious = Utils.findRequiredViewAsType(source, R.id.tv_content_various, "field 'tvContentVarious'", RichEditorNew.class);
    target.tv_title_various = Utils.findRequiredViewAsType(source, R.id.tv_title_various, "field 'tv_title_various'", TextView.class);
  }

  @Override
  public void unbind() {
    VariousDetailsActivity target = this.target;
    // The target is nulled before anything else, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.tvContentVarious = null;
    target.tv_title_various = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

/*
 * Connects AddHtmlActivity's fields to views in the given layout and routes back and save clicks
 * to its onClick. The constructor looks up each view by id and fails with the quoted field name if
 * the view is missing or has the wrong type. It also keeps the two clickable views, so that unbind
 * can later detach their listeners. unbind clears every field and listener, and it may run only
 * once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.rex.editor.view.RichEditorNew;

public class AddHtmlActivity_ViewBinding implements Unbinder {
  private AddHtmlActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View llCommonBackView;

  private View tvCommonSaveView;

  public AddHtmlActivity_ViewBinding(final AddHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // The debouncing wrapper filters rapid repeated taps before calling target.onClick, so a quick
    // double tap on save does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditorNew.class);
    target.rvBtnGroup = Utils.findRequiredViewAsType(source, R.id.rv_btn_group, "field 'rvBtnGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddHtmlActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;
    target.richEditor = null;
    target.rvBtnGroup = null;

    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
  }
}

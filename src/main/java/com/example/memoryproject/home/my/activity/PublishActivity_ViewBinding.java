/*
 * Connects PublishActivity to its layout. The constructor finds each view by id, assigns it to the
 * activity's field and, for the six clickable controls, installs a listener that calls the
 * activity's onClick. Clickable views are also kept in fields of this binder so that unbind can
 * later null the activity's fields and detach every listener. A binder can be unbound only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.rex.editor.view.RichEditorNew;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binder as cleared.
   */
  private PublishActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener, even for the back control,
   * which has no field on the activity.
   */
  private View viewTvCommonSave;

  private View viewTvStopActivity;

  private View viewTvBeginActivity;

  private View viewLlCommonBack;

  private View viewTvStopSign;

  private View viewTvBeginSign;

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in source, or if the view is not a TextView. A layout
    // without the view fails at bind time, not later.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // Lookup and cast are separate steps here because the untyped view is also needed to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    viewTvCommonSave = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so one tap on save posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditorNew.class);
    target.rvBtnGroup = Utils.findRequiredViewAsType(source, R.id.rv_btn_group, "field 'rvBtnGroup'", RecyclerView.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_sign, "field 'tv_begin_sign' and method 'onClick'");
    target.tv_begin_sign = Utils.castView(view, R.id.tv_begin_sign, "field 'tv_begin_sign'", TextView.class);
    viewTvBeginSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_sign, "field 'tv_stop_sign' and method 'onClick'");
    target.tv_stop_sign = Utils.castView(view, R.id.tv_stop_sign, "field 'tv_stop_sign'", TextView.class);
    viewTvStopSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_activity, "field 'tv_begin_activity' and method 'onClick'");
    target.tv_begin_activity = Utils.castView(view, R.id.tv_begin_activity, "field 'tv_begin_activity'", TextView.class);
    viewTvBeginActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_activity, "field 'tv_stop_activity' and method 'onClick'");
    target.tv_stop_activity = Utils.castView(view, R.id.tv_stop_activity, "field 'tv_stop_activity'", TextView.class);
    viewTvStopActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_address_act = Utils.findRequiredViewAsType(source, R.id.et_address_act, "field 'et_address_act'", EditText.class);
    target.et_price_act = Utils.findRequiredViewAsType(source, R.id.et_price_act, "field 'et_price_act'", EditText.class);
    target.et_cjrs = Utils.findRequiredViewAsType(source, R.id.et_cjrs, "field 'et_cjrs'", EditText.class);
    // The back control gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewLlCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer references views from a destroyed layout.
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.richEditor = null;
    target.rvBtnGroup = null;
    target.et_activity_name = null;
    target.tv_begin_sign = null;
    target.tv_stop_sign = null;
    target.tv_begin_activity = null;
    target.tv_stop_activity = null;
    target.et_address_act = null;
    target.et_price_act = null;
    target.et_cjrs = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity as target.
    viewTvCommonSave.setOnClickListener(null);
    viewTvCommonSave = null;
    viewTvBeginSign.setOnClickListener(null);
    viewTvBeginSign = null;
    viewTvStopSign.setOnClickListener(null);
    viewTvStopSign = null;
    viewTvBeginActivity.setOnClickListener(null);
    viewTvBeginActivity = null;
    viewTvStopActivity.setOnClickListener(null);
    viewTvStopActivity = null;
    viewLlCommonBack.setOnClickListener(null);
    viewLlCommonBack = null;
  }
}

/*
 * Connects EditDataActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id and stores it in the matching field. For clickable ids it attaches
 * a debouncing listener that forwards to target.onClick, so all seven clickable views share one
 * method that switches on the id. Each clickable view is kept, and unbind uses these references to
 * remove the listeners after clearing the activity's fields.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditDataActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View dateView;

  private View sexView;

  private View hunyinView;

  private View backView;

  private View privacyView;

  private View addOrderView;

  private View saveView;

  /**
   * Reached through ButterKnife.bind with the activity and its root view; each lookup fails with a
   * message naming the field or method if the layout lacks the id.
   */
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // For date, tv_sex and tv_hunyin the same view is stored in a field and also given a listener;
    // the cast checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", RelativeLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handling are looked up and type-checked in one call.
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    target.info_description = Utils.findRequiredViewAsType(source, R.id.info_description, "field 'info_description'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etSecondName = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'etSecondName'", EditText.class);
    target.etZibei = Utils.findRequiredViewAsType(source, R.id.et_zibei, "field 'etZibei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hunyin, "field 'tvHunyin' and method 'onClick'");
    target.tvHunyin = Utils.castView(view, R.id.tv_hunyin, "field 'tvHunyin'", RelativeLayout.class);
    hunyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHunyin1 = Utils.findRequiredViewAsType(source, R.id.tv_hunyin1, "field 'tvHunyin1'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etJiguan = Utils.findRequiredViewAsType(source, R.id.et_jiguan, "field 'etJiguan'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // Back, privacy, add-order and save get a listener but no field, so only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.ll_back_wrap, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_order, "method 'onClick'");
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs only once: the first call nulls target and a second call throws. After it, clicks on
   * these views no longer reach the activity.
   */
  @Override
  public void unbind() {
    EditDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.date1 = null;
    target.info_description = null;
    target.etFirstName = null;
    target.etSecondName = null;
    target.etZibei = null;
    target.tvSex = null;
    target.tvSex1 = null;
    target.tvHunyin = null;
    target.tvHunyin1 = null;
    target.etPhone = null;
    target.etJiguan = null;
    target.etAddress = null;
    target.tvOrder = null;

    dateView.setOnClickListener(null);
    dateView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    hunyinView.setOnClickListener(null);
    hunyinView = null;
    backView.setOnClickListener(null);
    backView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

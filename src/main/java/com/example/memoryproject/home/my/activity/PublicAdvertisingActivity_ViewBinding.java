/*
 * Binds the activity's layout views into its fields and wires every clickable view to the
 * activity's single onClick. It keeps those clickable views so that unbind can detach their
 * listeners. The constructor fails at once if any required view is missing or has the wrong type,
 * and unbind clears fields and listeners and may run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PublicAdvertisingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private PublicAdvertisingActivity target;

  /**
   * Each view with a click listener is kept in its own field because unbind must remove the
   * listener, even for views that have no field in the activity.
   */
  private View viewTvShowImg;

  private View viewTvImgUrl;

  private View viewTvShowDays;

  private View viewTvBtnSub;

  private View viewLlCommonBack;

  private View viewRlClickTwo;

  private View viewRlClickOne;

  /**
   * source must contain every listed id; the Utils lookups throw IllegalStateException naming the
   * field or method when one is absent or of the wrong type.
   */
  public PublicAdvertisingActivity_ViewBinding(PublicAdvertisingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    // This view feeds both a field and the click handler, so it is looked up once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_show_img, "field 'tvShowImg' and method 'onClick'");
    target.tvShowImg = Utils.castView(view, R.id.tv_show_img, "field 'tvShowImg'", TextView.class);
    viewTvShowImg = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled clicks,
    // so a quick double tap does not open two popups or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.radioGroupButton0 = Utils.findRequiredViewAsType(source, R.id.radioGroupButton0, "field 'radioGroupButton0'", RadioButton.class);
    target.radioGroupButton3 = Utils.findRequiredViewAsType(source, R.id.radioGroupButton3, "field 'radioGroupButton3'", RadioButton.class);
    target.rgBox = Utils.findRequiredViewAsType(source, R.id.rg_box, "field 'rgBox'", RadioGroup.class);
    target.etWebUrl = Utils.findRequiredViewAsType(source, R.id.et_web_url, "field 'etWebUrl'", EditText.class);
    target.tvIsShow = Utils.findRequiredViewAsType(source, R.id.tv_is_show, "field 'tvIsShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_img_url, "field 'tvImgUrl' and method 'onClick'");
    target.tvImgUrl = Utils.castView(view, R.id.tv_img_url, "field 'tvImgUrl'", TextView.class);
    viewTvImgUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_days, "field 'tvShowDays' and method 'onClick'");
    target.tvShowDays = Utils.castView(view, R.id.tv_show_days, "field 'tvShowDays'", TextView.class);
    viewTvShowDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComputer = Utils.findRequiredViewAsType(source, R.id.tv_computer, "field 'tvComputer'", TextView.class);
    target.tvIsInvoice = Utils.findRequiredViewAsType(source, R.id.tv_is_invoice, "field 'tvIsInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sub, "field 'tvBtnSub' and method 'onClick'");
    target.tvBtnSub = Utils.castView(view, R.id.tv_btn_sub, "field 'tvBtnSub'", TextView.class);
    viewTvBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text12 = Utils.findRequiredViewAsType(source, R.id.text12, "field 'text12'", TextView.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.iv_hide_local = Utils.findRequiredViewAsType(source, R.id.iv_hide_local, "field 'iv_hide_local'", ImageView.class);
    // Back and both list rows are click targets only, with no activity field, so the listener
    // holder is their only reference here.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewLlCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_two, "method 'onClick'");
    viewRlClickTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_one, "method 'onClick'");
    viewRlClickOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublicAdvertisingActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the activity release its views; any later code that reaches them,
    // such as a network callback, sees null.
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.tvShowImg = null;
    target.radioGroupButton0 = null;
    target.radioGroupButton3 = null;
    target.rgBox = null;
    target.etWebUrl = null;
    target.tvIsShow = null;
    target.tvImgUrl = null;
    target.tvShowDays = null;
    target.tvComputer = null;
    target.tvIsInvoice = null;
    target.tvBtnSub = null;
    target.text12 = null;
    target.rlWeb = null;
    target.tvPrice = null;
    target.iv_hide_local = null;

    // Listeners are removed before the holders are cleared, so the views stop calling back into
    // the activity.
    viewTvShowImg.setOnClickListener(null);
    viewTvShowImg = null;
    viewTvImgUrl.setOnClickListener(null);
    viewTvImgUrl = null;
    viewTvShowDays.setOnClickListener(null);
    viewTvShowDays = null;
    viewTvBtnSub.setOnClickListener(null);
    viewTvBtnSub = null;
    viewLlCommonBack.setOnClickListener(null);
    viewLlCommonBack = null;
    viewRlClickTwo.setOnClickListener(null);
    viewRlClickTwo = null;
    viewRlClickOne.setOnClickListener(null);
    viewRlClickOne = null;
  }
}

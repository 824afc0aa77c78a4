/*
 * Connects PersonalAuthenticationActivity to its inflated layout. The constructor looks up each
 * view by id, stores it in the activity's fields, and sends clicks on six views to the activity's
 * single onClick, where the view id tells them apart. unbind reverses this by nulling those fields
 * and detaching each listener. It must run after the constructor and only once, since a second
 * call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PersonalAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings were already released.
   */
  private PersonalAuthenticationActivity target;

  /**
   * The six views held below are kept only so unbind can detach their click listeners.
   * ll_common_back, tv_submit_pay and rl_click_one have no activity field of their own.
   */
  private View userHeadIconView;

  private View idCardBeforeView;

  private View idCardAfterView;

  private View commonBackView;

  private View submitPayView;

  private View clickOneView;

  public PersonalAuthenticationActivity_ViewBinding(PersonalAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field text if the id is absent from the layout, so
    // a layout that drops a view fails at bind time rather than later.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'",
        TextView.class);
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'",
        TextView.class);
    // Found once as a plain View and then cast, because the same view is both a field and a click
    // source. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon' and method 'onClick'");
    target.user_head_icon = Utils.castView(view, R.id.user_head_icon, "field 'user_head_icon'", ImageView.class);
    userHeadIconView = view;
    // Every click source gets the same debounced listener forwarding to onClick, so taps in quick
    // succession are handled once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_id_card = Utils.findRequiredViewAsType(source, R.id.et_user_id_card, "field 'et_user_id_card'", EditText.class);
    target.et_clan_name = Utils.findRequiredViewAsType(source, R.id.et_clan_name, "field 'et_clan_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_before, "field 'iv_id_card_before' and method 'onClick'");
    target.iv_id_card_before = Utils.castView(view, R.id.iv_id_card_before, "field 'iv_id_card_before'", ImageView.class);
    idCardBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_after, "field 'iv_id_card_after' and method 'onClick'");
    target.iv_id_card_after = Utils.castView(view, R.id.iv_id_card_after, "field 'iv_id_card_after'", ImageView.class);
    idCardAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // Click-only view: no activity field is set, only the listener and the reference unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "method 'onClick'");
    submitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_one, "method 'onClick'");
    clickOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind fail fast with the
    // exception instead of clearing again.
    PersonalAuthenticationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_common_title = null;
    target.tv_common_save = null;
    target.user_head_icon = null;
    target.et_user_name = null;
    target.et_user_id_card = null;
    target.et_clan_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.iv_id_card_before = null;
    target.iv_id_card_after = null;
    target.tv_total_price = null;

    // Listeners are removed as well as references, so these views stop forwarding taps to an
    // activity whose view fields are now null.
    userHeadIconView.setOnClickListener(null);
    userHeadIconView = null;
    idCardBeforeView.setOnClickListener(null);
    idCardBeforeView = null;
    idCardAfterView.setOnClickListener(null);
    idCardAfterView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    submitPayView.setOnClickListener(null);
    submitPayView = null;
    clickOneView.setOnClickListener(null);
    clickOneView = null;
  }
}

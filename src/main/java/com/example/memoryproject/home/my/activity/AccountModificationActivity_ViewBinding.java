/*
 * ButterKnife binder for AccountModificationActivity. The constructor looks up the title, layout
 * rows, edit fields and both image views into the activity's fields. It attaches debouncing
 * listeners to the save button, the avatar, the back row and the card image row, each forwarding
 * to the activity's onClick. unbind clears every field and listener once; a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountModificationActivity_ViewBinding implements Unbinder {
  private AccountModificationActivity target;

  /**
   * The four clickable views are referenced here only so unbind can detach their listeners.
   */
  private View saveView;

  private View userHeadIconView;

  private View backView;

  private View submitCardImgView;

  public AccountModificationActivity_ViewBinding(final AccountModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // The save button is both a field and a click target. It is found once with findRequiredView,
    // cast to TextView for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // Plain field lookups with no listener; each fails during binding if the layout lacks the id
    // or the view has another type.
    target.llClanName = Utils.findRequiredViewAsType(source, R.id.ll_clan_name, "field 'llClanName'", LinearLayout.class);
    target.llClanOwner = Utils.findRequiredViewAsType(source, R.id.ll_clan_owner, "field 'llClanOwner'", LinearLayout.class);
    target.llPersonalOwner = Utils.findRequiredViewAsType(source, R.id.ll_personal_owner, "field 'llPersonalOwner'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etClanName = Utils.findRequiredViewAsType(source, R.id.et_clan_name, "field 'etClanName'", EditText.class);
    target.etClanOwner = Utils.findRequiredViewAsType(source, R.id.et_clan_owner, "field 'etClanOwner'", EditText.class);
    target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etBankAddr = Utils.findRequiredViewAsType(source, R.id.et_bank_addr, "field 'etBankAddr'", EditText.class);
    target.ivShowCard = Utils.findRequiredViewAsType(source, R.id.iv_show_card, "field 'ivShowCard'", ImageView.class);
    // The avatar follows the save button's pattern: one lookup feeds both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'userHeadIcon' and method 'onClick'");
    target.userHeadIcon = Utils.castView(view, R.id.user_head_icon, "field 'userHeadIcon'", CircleImageView.class);
    userHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The back and card image rows have no field in the activity and only receive a listener.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit_card_img, "method 'onClick'");
    submitCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountModificationActivity target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so activity code that runs after onDestroy sees null views.
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.llClanName = null;
    target.llClanOwner = null;
    target.llPersonalOwner = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etClanName = null;
    target.etClanOwner = null;
    target.etPersonalName = null;
    target.etBankCard = null;
    target.etBankAddr = null;
    target.ivShowCard = null;
    target.userHeadIcon = null;

    // Listeners are removed before the references are dropped, so these views no longer call the
    // activity's onClick.
    saveView.setOnClickListener(null);
    saveView = null;
    userHeadIconView.setOnClickListener(null);
    userHeadIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitCardImgView.setOnClickListener(null);
    submitCardImgView = null;
  }
}

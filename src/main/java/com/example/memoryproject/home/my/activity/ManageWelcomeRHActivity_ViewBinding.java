/*
 * Connects ManageWelcomeRHActivity's fourteen view fields to the inflated layout and routes clicks
 * from fourteen views to its single onClick. Seven of the clickable views are also fields on the
 * target; the other seven are looked up only to receive a listener. Each clickable view is kept in
 * a private field here so unbind can detach its listener, and the target's fields are set to null.
 * Every lookup is required, so a layout missing any of these ids fails during binding, before
 * initView runs.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageWelcomeRHActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  private ManageWelcomeRHActivity target;

  private View rhText4View;

  private View rhText6View;

  private View rhText7View;

  private View rhOriginView;

  private View likepraiseView;

  private View migrateView;

  private View rhMoneyView;

  private View domesticView;

  private View commonBackView;

  private View huodongView;

  private View gonggaoView;

  private View rnDataView;

  private View upgradesView;

  private View xinchengyuanView;

  /**
   * Runs during ButterKnife.bind in onCreate. A failed lookup throws with the quoted description,
   * which names the field and, for clickable views, the method.
   */
  public ManageWelcomeRHActivity_ViewBinding(final ManageWelcomeRHActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, findRequiredView returns the plain View,
    // castView checks its type for the field, and the plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rh_text4, "field 'mRhText4' and method 'onClick'");
    target.mRhText4 = Utils.castView(view, R.id.rh_text4, "field 'mRhText4'", TextView.class);
    rhText4View = view;
    // All of these listeners share ButterKnife's single debouncing flag. Of two quick taps on
    // different rows only the first reaches onClick, so at most one screen is started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rh_text6, "field 'mRhText6' and method 'onClick'");
    target.mRhText6 = Utils.castView(view, R.id.rh_text6, "field 'mRhText6'", RelativeLayout.class);
    rhText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rh_text5 and rh_text1 are display-only: they are bound to fields and get no listener.
    target.mRhText5 = Utils.findRequiredViewAsType(source, R.id.rh_text5, "field 'mRhText5'", TextView.class);
    target.mRhText1 = Utils.findRequiredViewAsType(source, R.id.rh_text1, "field 'mRhText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rh_text7, "field 'mRhText7' and method 'onClick'");
    target.mRhText7 = Utils.castView(view, R.id.rh_text7, "field 'mRhText7'", LinearLayout.class);
    rhText7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_origin, "field 'rl_origin' and method 'onClick'");
    target.rl_origin = Utils.castView(view, R.id.rl_origin, "field 'rl_origin'", RelativeLayout.class);
    rhOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.likepraise_rl, "field 'likepraise_rl' and method 'onClick'");
    target.likepraise_rl = Utils.castView(view, R.id.likepraise_rl, "field 'likepraise_rl'", RelativeLayout.class);
    likepraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.migrate_rl, "field 'migrate_rl' and method 'onClick'");
    target.migrate_rl = Utils.castView(view, R.id.migrate_rl, "field 'migrate_rl'", RelativeLayout.class);
    migrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rh_money, "field 'rh_money' and method 'onClick'");
    target.rh_money = Utils.castView(view, R.id.rh_money, "field 'rh_money'", TextView.class);
    rhMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These are also field-only: rh_number receives the member count, rhHead receives the avatar,
    // and the header views are restyled in initView.
    target.rh_number = Utils.findRequiredViewAsType(source, R.id.rh_number, "field 'rh_number'", TextView.class);
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.rhHead = Utils.findRequiredViewAsType(source, R.id.rh_head, "field 'rhHead'", CircleImageView.class);
    // From here on, no view has a field on the target. Each is looked up only to carry the
    // listener, and afterwards it is reachable only through the private field kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_domestic, "method 'onClick'");
    domesticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back row; its listener leads to onClick's finish branch.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huodong, "method 'onClick'");
    huodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gonggao_mg, "method 'onClick'");
    gonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rn_data, "method 'onClick'");
    rnDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The upgrade row; onClick both starts the upgrade screen and finishes the activity.
    view = Utils.findRequiredView(source, R.id.upgrades, "method 'onClick'");
    upgradesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinchengyuan, "method 'onClick'");
    xinchengyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the target's fields and then every listener. A second call throws instead of touching
   * views that were already set to null.
   */
  @Override
  public void unbind() {
    ManageWelcomeRHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null the same fourteen fields the constructor assigned, so the activity no longer
    // holds these views.
    target.mRhText4 = null;
    target.mRhText6 = null;
    target.mRhText5 = null;
    target.mRhText1 = null;
    target.mRhText7 = null;
    target.rl_origin = null;
    target.likepraise_rl = null;
    target.migrate_rl = null;
    target.rh_money = null;
    target.rh_number = null;
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.rhHead = null;

    // Detaching each listener ends the anonymous classes' reference to the activity, and the kept
    // views are then released as well.
    rhText4View.setOnClickListener(null);
    rhText4View = null;
    rhText6View.setOnClickListener(null);
    rhText6View = null;
    rhText7View.setOnClickListener(null);
    rhText7View = null;
    rhOriginView.setOnClickListener(null);
    rhOriginView = null;
    likepraiseView.setOnClickListener(null);
    likepraiseView = null;
    migrateView.setOnClickListener(null);
    migrateView = null;
    rhMoneyView.setOnClickListener(null);
    rhMoneyView = null;
    domesticView.setOnClickListener(null);
    domesticView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    huodongView.setOnClickListener(null);
    huodongView = null;
    gonggaoView.setOnClickListener(null);
    gonggaoView = null;
    rnDataView.setOnClickListener(null);
    rnDataView = null;
    upgradesView.setOnClickListener(null);
    upgradesView = null;
    xinchengyuanView.setOnClickListener(null);
    xinchengyuanView = null;
  }
}

/*
 * Binds the views of the clan management layout to BusinessAdministrationActivity's fields and
 * sends clicks on fourteen of them to its single onClick method. The constructor finds each view
 * by id in the given root, casts it where a field exists and keeps a separate reference for every
 * clickable view. unbind nulls the activity's eighteen bound fields, then uses those references to
 * drop the listeners, and a second unbind throws.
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

public class BusinessAdministrationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BusinessAdministrationActivity target;

  /**
   * Each of these View references is kept only so unbind can clear the listener set here; the
   * target's fields cannot serve because unbind nulls them first, and ll_common_back has no field
   * at all.
   */
  private View promotionView;

  private View administrationView;

  private View costView;

  private View dataView;

  private View busResumeView;

  private View busDynamicView;

  private View busEventsView;

  private View busNoticeView;

  private View busEditView;

  private View busParentalView;

  private View busZanView;

  private View busMigrateView;

  private View busMoneyView;

  private View llCommonBackView;

  public BusinessAdministrationActivity_ViewBinding(final BusinessAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message, so the layout and the activity's annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.promotion, "field 'promotion' and method 'onClick'");
    // castView checks that the found view really is a LinearLayout, matching the field's declared
    // type, before it is assigned.
    target.promotion = Utils.castView(view, R.id.promotion, "field 'promotion'", LinearLayout.class);
    promotionView = view;
    // Each listener forwards the clicked view, so onClick tells the sources apart with
    // view.getId(). The debouncing wrapper ignores further clicks until it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.administration, "field 'administration' and method 'onClick'");
    target.administration = Utils.castView(view, R.id.administration, "field 'administration'", LinearLayout.class);
    administrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cost, "field 'cost' and method 'onClick'");
    target.cost = Utils.castView(view, R.id.cost, "field 'cost'", LinearLayout.class);
    costView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data, "field 'data' and method 'onClick'");
    target.data = Utils.castView(view, R.id.data, "field 'data'", LinearLayout.class);
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bus_ ids map to fields with an m prefix; the quoted descriptions use the field names,
    // which is what a binding error would report.
    view = Utils.findRequiredView(source, R.id.bus_resume, "field 'mBusResume' and method 'onClick'");
    target.mBusResume = Utils.castView(view, R.id.bus_resume, "field 'mBusResume'", RelativeLayout.class);
    busResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_dynamic, "field 'mBusDynamic' and method 'onClick'");
    target.mBusDynamic = Utils.castView(view, R.id.bus_dynamic, "field 'mBusDynamic'", RelativeLayout.class);
    busDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_events, "field 'mBusEvents' and method 'onClick'");
    target.mBusEvents = Utils.castView(view, R.id.bus_events, "field 'mBusEvents'", RelativeLayout.class);
    busEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_notice, "field 'mBusNotice' and method 'onClick'");
    target.mBusNotice = Utils.castView(view, R.id.bus_notice, "field 'mBusNotice'", RelativeLayout.class);
    busNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_edit, "field 'mBusEdit' and method 'onClick'");
    target.mBusEdit = Utils.castView(view, R.id.bus_edit, "field 'mBusEdit'", RelativeLayout.class);
    busEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_parental, "field 'mBusParental' and method 'onClick'");
    target.mBusParental = Utils.castView(view, R.id.bus_parental, "field 'mBusParental'", RelativeLayout.class);
    busParentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_zan, "field 'mBusZan' and method 'onClick'");
    target.mBusZan = Utils.castView(view, R.id.bus_zan, "field 'mBusZan'", RelativeLayout.class);
    busZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_migrate, "field 'mBusMigrate' and method 'onClick'");
    target.mBusMigrate = Utils.castView(view, R.id.bus_migrate, "field 'mBusMigrate'", RelativeLayout.class);
    busMigrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are bound without listeners because onClick does not list their ids.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.bus_head = Utils.findRequiredViewAsType(source, R.id.bus_head, "field 'bus_head'", ImageView.class);
    // bus_money is both a field and a click source, so it is looked up once and used for both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.bus_money, "field 'bus_money' and method 'onClick'");
    target.bus_money = Utils.castView(view, R.id.bus_money, "field 'bus_money'", TextView.class);
    busMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rh_number = Utils.findRequiredViewAsType(source, R.id.rh_number, "field 'rh_number'", TextView.class);
    // ll_common_back only gets a listener; the activity declares no field for it, so nothing is
    // cast or stored on target and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessAdministrationActivity target = this.target;
    // Throws on a second call instead of clearing twice, since this.target is nulled right after
    // the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the View references held by this binding stay valid for the
    // listener cleanup that follows.
    target.promotion = null;
    target.administration = null;
    target.cost = null;
    target.data = null;
    target.mBusResume = null;
    target.mBusDynamic = null;
    target.mBusEvents = null;
    target.mBusNotice = null;
    target.mBusEdit = null;
    target.mBusParental = null;
    target.mBusZan = null;
    target.mBusMigrate = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivCommonBack = null;
    target.bus_head = null;
    target.bus_money = null;
    target.rh_number = null;

    // Removing each listener drops the anonymous class's hold on the activity through the final
    // target parameter.
    promotionView.setOnClickListener(null);
    promotionView = null;
    administrationView.setOnClickListener(null);
    administrationView = null;
    costView.setOnClickListener(null);
    costView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    busResumeView.setOnClickListener(null);
    busResumeView = null;
    busDynamicView.setOnClickListener(null);
    busDynamicView = null;
    busEventsView.setOnClickListener(null);
    busEventsView = null;
    busNoticeView.setOnClickListener(null);
    busNoticeView = null;
    busEditView.setOnClickListener(null);
    busEditView = null;
    busParentalView.setOnClickListener(null);
    busParentalView = null;
    busZanView.setOnClickListener(null);
    busZanView = null;
    busMigrateView.setOnClickListener(null);
    busMigrateView = null;
    busMoneyView.setOnClickListener(null);
    busMoneyView = null;
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
  }
}

/*
 * Binds InvoiceApplicationActivity's view fields from a source view and sends clicks on the submit
 * button and the back layout to the activity's single onClick, which dispatches by view id. The
 * two clickable views are kept in their own fields so unbind can remove their listeners. unbind
 * then nulls every bound field and can run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class InvoiceApplicationActivity_ViewBinding implements Unbinder {
  private InvoiceApplicationActivity target;

  /**
   * Kept apart from target.btnSubmit so its listener can still be removed after that field is
   * nulled.
   */
  private View viewSubmit;

  private View viewCommonBack;

  public InvoiceApplicationActivity_ViewBinding(final InvoiceApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in its message, when the id is
    // absent or the view is not of the given class.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.radioGroupButton0 = Utils.findRequiredViewAsType(source, R.id.radioGroupButton0, "field 'radioGroupButton0'", RadioButton.class);
    target.radioGroupButton3 = Utils.findRequiredViewAsType(source, R.id.radioGroupButton3, "field 'radioGroupButton3'", RadioButton.class);
    target.rgBox = Utils.findRequiredViewAsType(source, R.id.rg_box, "field 'rgBox'", RadioGroup.class);
    target.etBillHaed = Utils.findRequiredViewAsType(source, R.id.et_bill_haed, "field 'etBillHaed'", EditText.class);
    target.etFeeNum = Utils.findRequiredViewAsType(source, R.id.et_fee_num, "field 'etFeeNum'", EditText.class);
    target.etBillDesc = Utils.findRequiredViewAsType(source, R.id.et_bill_desc, "field 'etBillDesc'", EditText.class);
    target.ivBillShow = Utils.findRequiredViewAsType(source, R.id.iv_bill_show, "field 'ivBillShow'", ImageView.class);
    // btn_submit is both a field and a click target, so it is found once as a plain View and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // Both listeners call the same onClick; the activity tells the two views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio buttons and group get no listener here; check changes reach the activity through
    // the RadioGroup listener it sets in initView.
    target.llTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'llTaxNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceApplicationActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.radioGroupButton0 = null;
    target.radioGroupButton3 = null;
    target.rgBox = null;
    target.etBillHaed = null;
    target.etFeeNum = null;
    target.etBillDesc = null;
    target.ivBillShow = null;
    target.btnSubmit = null;
    target.llTaxNum = null;

    // Listeners are detached so the views stop holding the activity once unbound.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}

/*
 * Wires the views of the brief editing layout to BriefEditActivity's fields and sends clicks on
 * two of them to its onClick method. The constructor finds each view by id in the given root,
 * casts it to the field's type and stores it on the target. unbind later nulls those fields and
 * detaches both click listeners, and it may be called only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class BriefEditActivity_ViewBinding implements Unbinder {
  private BriefEditActivity target;

  /**
   * Kept so unbind can remove the listener from edit_wc, because unbind has already nulled
   * target.edit_wc by the time listeners are cleared.
   */
  private View editWcView;

  private View llCommonBackView;

  public BriefEditActivity_ViewBinding(final BriefEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the layout lacks this id, so a
    // missing edit_wc fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.edit_wc, "field 'edit_wc' and method 'onClick'");
    target.edit_wc = Utils.castView(view, R.id.edit_wc, "field 'edit_wc'", TextView.class);
    editWcView = view;
    // The wrapper passes the clicked view itself, so the activity's single onClick must tell
    // edit_wc and ll_common_back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BriefEditActivity target = this.target;
    // A second unbind throws instead of touching fields that the first call already cleared, since
    // target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_wc = null;
    target.edit_content = null;
    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rlCommon = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the final
    // target parameter.
    editWcView.setOnClickListener(null);
    editWcView = null;
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
  }
}

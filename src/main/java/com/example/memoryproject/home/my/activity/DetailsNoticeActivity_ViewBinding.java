/*
 * Connects DetailsNoticeActivity's four view fields to the inflated source, and sends clicks on
 * the delete text and the back image to target.onClick through debounced listeners. unbind clears
 * the fields, detaches both listeners and nulls target, so a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class DetailsNoticeActivity_ViewBinding implements Unbinder {
  private DetailsNoticeActivity target;

  private View backView;

  private View deleteView;

  public DetailsNoticeActivity_ViewBinding(final DetailsNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each field is filled from the view id named in its @BindView, e.g. details_notice_content
    // from R.id.details_date.
    target.details_notice_content = Utils.findRequiredViewAsType(source, R.id.details_date, "field 'details_notice_content'", TextView.class);
    target.details_notice_date = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'details_notice_date'", TextView.class);
    // The delete view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.detail_text5, "field 'detail_title_del' and method 'onClick'");
    target.detail_title_del = Utils.castView(view, R.id.detail_text5, "field 'detail_title_del'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView throws if the view with this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.design_menu_item_action_area_stub, "field 'detail_back' and method 'onClick'");
    target.detail_back = Utils.castView(view, R.id.design_menu_item_action_area_stub, "field 'detail_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsNoticeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_notice_content = null;
    target.details_notice_date = null;
    target.detail_title_del = null;
    target.detail_back = null;

    // Removing the listeners stops the delete and back views from calling into the finished
    // activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Generated ButterKnife binding for DynamicDetailActivity. The constructor looks up each bound
 * view by id in source, casts it and stores it in the activity's fields. It also routes clicks on
 * the back row to target.onClick. unbind reverses both. The description strings appear only in the
 * error raised when an id is missing or has the wrong type.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * Kept so unbind can take the listener off the back row.
   */
  private View commonBackView;

  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDetailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'mDetailImg'", CircleImageView.class);
    target.mDetailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'mDetailName'", TextView.class);
    target.mDetailsDate = Utils.findRequiredViewAsType(source, R.id.details_date, "field 'mDetailsDate'", TextView.class);
    target.details_list = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'details_list'", RecyclerView.class);
    target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    commonBackView = view;
    // The debouncing listener drops taps that come too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailImg = null;
    target.mDetailName = null;
    target.mDetailsDate = null;
    target.details_list = null;
    target.details_content = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}

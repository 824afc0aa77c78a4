/*
 * Binds SendFeedbackActivity's title, send button, image grid and description box, and routes the
 * send and back taps to its onClick. ButterKnife.bind creates it during the activity's onCreate,
 * and the activity's onDestroy calls unbind to null the fields and drop both listeners.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class SendFeedbackActivity_ViewBinding implements Unbinder {
  private SendFeedbackActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them.
   */
  private View viewCommonSave;

  private View viewCommonBack;

  public SendFeedbackActivity_ViewBinding(final SendFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The send view is both a field and a click target, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    viewCommonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.et_cont_desc = Utils.findRequiredViewAsType(source, R.id.et_cont_desc, "field 'et_cont_desc'", EditText.class);
    // The back view is bound only for its click and is not stored in the activity.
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
    SendFeedbackActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.tv_common_save = null;
    target.recycler = null;
    target.et_cont_desc = null;

    viewCommonSave.setOnClickListener(null);
    viewCommonSave = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}

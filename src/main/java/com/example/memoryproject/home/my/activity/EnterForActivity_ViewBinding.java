/*
 * Binds EnterForActivity's title bar, refresh layout, list and search field by id and type, and
 * routes the back control ll_common_back to its onClick through a debouncing listener.
 * EnterForActivity keeps the returned Unbinder and calls unbind in onDestroy. unbind clears the
 * five fields, removes the back listener, and throws if it is called a second time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class EnterForActivity_ViewBinding implements Unbinder {
  private EnterForActivity target;

  private View backView;

  public EnterForActivity_ViewBinding(final EnterForActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.sp_sign_up = Utils.findRequiredViewAsType(source, R.id.sp_sign_up, "field 'sp_sign_up'", SwipeRefreshLayout.class);
    target.rv_sign_up = Utils.findRequiredViewAsType(source, R.id.rv_sign_up, "field 'rv_sign_up'", RecyclerView.class);
    target.et_search_member = Utils.findRequiredViewAsType(source, R.id.et_search_member, "field 'et_search_member'", EditText.class);
    // The back control has a listener but no field, so only this reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterForActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.sp_sign_up = null;
    target.rv_sign_up = null;
    target.et_search_member = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Fills NoticeManagentActivity's view fields from its layout and wires the back container and the
 * save text to the activity's onClick. Each lookup fails with an error naming the field if the id
 * is absent or the view has the wrong type. The two clickable views are also held here, so unbind
 * can remove their listeners. unbind may be called only once; it clears the activity's fields and
 * the listeners.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class NoticeManagentActivity_ViewBinding implements Unbinder {
  private NoticeManagentActivity target;

  private View llCommonBackView;

  private View tvCommonSaveView;

  public NoticeManagentActivity_ViewBinding(NoticeManagentActivity target, View source) {
    this.target = target;

    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    View view;
    // The same local view variable serves both clickable views; each is saved to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // Both listeners call the one onClick, which tells the views apart by id, and debouncing drops
    // a click that follows another within the same main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.spNotice = Utils.findRequiredViewAsType(source, R.id.sp_notice, "field 'spNotice'", SwipeRefreshLayout.class);
    target.ivChatTianqi = Utils.findRequiredViewAsType(source, R.id.iv_chat_tianqi, "field 'ivChatTianqi'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeManagentActivity target = this.target;
    // A repeated unbind throws here rather than touching an activity that was already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.ivSelectGroup = null;
    target.rvNotice = null;
    target.spNotice = null;
    target.ivChatTianqi = null;

    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
  }
}

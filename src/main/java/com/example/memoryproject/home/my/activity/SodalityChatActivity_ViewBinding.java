/*
 * Connects SodalityChatActivity's four annotated fields and its back-row click to the layout. The
 * constructor looks up each required id in source, casts it and stores it in the activity's
 * fields. It then attaches a debounced listener to ll_common_back that calls the activity's
 * onClick. unbind clears the target, the four fields and the back listener, and calling it a
 * second time throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

/**
 * Binds four fields and the back click for SodalityChatActivity. unbind() undoes them.
 */
public class SodalityChatActivity_ViewBinding implements Unbinder {
  private SodalityChatActivity target;

  /**
   * Kept only so that unbind can remove the back row's listener.
   */
  private View backView;

  public SodalityChatActivity_ViewBinding(SodalityChatActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.rv_chat_room = Utils.findRequiredViewAsType(source, R.id.rv_chat_room, "field 'rv_chat_room'", RecyclerView.class);
    target.sp_chat_room = Utils.findRequiredViewAsType(source, R.id.sp_chat_room, "field 'sp_chat_room'", SwipeRefreshLayout.class);
    // The back row is looked up for its listener only and is not stored in any activity field.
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
    SodalityChatActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.tv_common_save = null;
    target.rv_chat_room = null;
    target.sp_chat_room = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

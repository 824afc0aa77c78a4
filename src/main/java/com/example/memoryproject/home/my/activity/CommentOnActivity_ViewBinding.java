/*
 * Connects CommentOnActivity's five view fields to the inflated source, and sends clicks on the
 * back and send views to target.onClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind undoes this: it clears the fields, detaches both listeners and nulls
 * target.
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

public class CommentOnActivity_ViewBinding implements Unbinder {
  private CommentOnActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  private View sendView;

  public CommentOnActivity_ViewBinding(final CommentOnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", EditText.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.swipeRefreshTwo = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_two, "field 'swipeRefreshTwo'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentOnActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.etWords = null;
    target.recyclerComment = null;
    target.swipeRefreshTwo = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

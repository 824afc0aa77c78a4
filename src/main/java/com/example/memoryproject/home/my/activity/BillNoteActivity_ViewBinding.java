/*
 * Binds BillNoteActivity's save text, title, refresh layout, recycler view and image to its
 * layout, and forwards debounced taps on the save text and back row to the activity's onClick,
 * which branches on the view id. unbind nulls those fields, removes both listeners, and throws on
 * a second call.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class BillNoteActivity_ViewBinding implements Unbinder {
  private BillNoteActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View tvCommonSaveView;

  private View llCommonBackView;

  public BillNoteActivity_ViewBinding(final BillNoteActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast, because tv_common_save is both a field and a click source; the
    // quoted text names both in a missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.common_fresh = Utils.findRequiredViewAsType(source, R.id.common_fresh, "field 'common_fresh'", SwipeRefreshLayout.class);
    target.common_recycler_view = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'common_recycler_view'", RecyclerView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    // The back row has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    llCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillNoteActivity target = this.target;
    // unbind is single-use: the target is cleared before the fields, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.common_fresh = null;
    target.common_recycler_view = null;
    target.image2 = null;

    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
  }
}

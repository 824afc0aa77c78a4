/*
 * Finds the RecyclerView and the SwipeRefreshLayout of TqTestActivity by id and assigns them to
 * its fields. unbind nulls both and throws if the binding was already cleared. No click listeners
 * are attached, so unbind has none to remove.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class TqTestActivity_ViewBinding implements Unbinder {
  private TqTestActivity target;

  public TqTestActivity_ViewBinding(TqTestActivity target, View source) {
    this.target = target;

    target.rvLineage = Utils.findRequiredViewAsType(source, R.id.rv_lineage, "field 'rvLineage'", RecyclerView.class);
    target.refreshLineage = Utils.findRequiredViewAsType(source, R.id.refresh_lineage, "field 'refreshLineage'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TqTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLineage = null;
    target.refreshLineage = null;
  }
}

/*
 * Connects a FansActivity to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it to the activity. The back container also gets a
 * debouncing click listener that calls the activity's onClick. unbind clears every assigned field
 * and removes that listener, and it throws if called a second time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;

    /**
     * Kept only so unbind can remove the back listener.
     */
    private View llCommonBackView;

    public FansActivity_ViewBinding(final FansActivity target, View source) {
        this.target=target;
        target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        // Fetched as a plain view first because it serves both as the llCommonBack field and as
        // the click source.
        View backView = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
        target.llCommonBack = Utils.castView(backView, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
        this.llCommonBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        target.rvChart = Utils.findRequiredViewAsType(source, R.id.rv_chart, "field 'rvChart'", RecyclerView.class);
        target.spRefresh = Utils.findRequiredViewAsType(source, R.id.sp_refresh, "field 'spRefresh'", SwipeRefreshLayout.class);
        target.etSelect = Utils.findRequiredViewAsType(source, R.id.et_select, "field 'etSelect'", EditText.class);
    }

    @Override
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so any later unbind call hits the null check and throws.
            this.target = null;
            target.ivCommonBack = null;
            target.llCommonBack = null;
            target.tvCommonTitle = null;
            target.tvCommonSave = null;
            target.ivSelectGroup = null;
            target.rlCommon = null;
            target.rvChart = null;
            target.spRefresh = null;
            target.etSelect = null;
            // The listener is removed through the kept reference, since the activity's
            // llCommonBack field was just set to null.
            this.llCommonBackView.setOnClickListener(null);
            this.llCommonBackView = null;
        }
    }
}

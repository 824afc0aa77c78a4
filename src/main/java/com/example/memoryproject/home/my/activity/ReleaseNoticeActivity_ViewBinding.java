/*
 * Binds the eight view fields of ReleaseNoticeActivity from its layout and sends clicks on the
 * back row and the save text to its onClick. The constructor sets the fields and listeners. unbind
 * nulls those fields, removes both listeners, and throws if it is called a second time.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.rex.editor.view.RichEditorNew;

public class ReleaseNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ReleaseNoticeActivity target;
    /**
     * These views are kept separately so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewLlCommonBack;
    private View viewTvCommonSave;

    public ReleaseNoticeActivity_ViewBinding(final ReleaseNoticeActivity releaseNoticeActivity, View view) {
        this.target = releaseNoticeActivity;
        releaseNoticeActivity.ivCommonBack = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        // Found as a plain View and then cast to LinearLayout, because it feeds both the
        // llCommonBack field and the click listener. A missing id or a wrong view type fails here
        // with the quoted description.
        View commonBack = Utils.findRequiredView(view, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
        releaseNoticeActivity.llCommonBack = Utils.castView(commonBack, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
        this.viewLlCommonBack = commonBack;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it
        // after the previous one. Each accepted click is forwarded to the activity's onClick.
        commonBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                releaseNoticeActivity.onClick(v);
            }
        });
        releaseNoticeActivity.tvCommonTitle = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        View commonSave = Utils.findRequiredView(view, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
        releaseNoticeActivity.tvCommonSave = Utils.castView(commonSave, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        this.viewTvCommonSave = commonSave;
        commonSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                releaseNoticeActivity.onClick(v);
            }
        });
        releaseNoticeActivity.ivSelectGroup = Utils.findRequiredViewAsType(view, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
        releaseNoticeActivity.rlCommon = Utils.findRequiredViewAsType(view, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        // Fields without click handlers are looked up and cast in a single call.
        releaseNoticeActivity.richEditor = Utils.findRequiredViewAsType(view, R.id.richEditor, "field 'richEditor'", RichEditorNew.class);
        releaseNoticeActivity.rvBtnGroup = Utils.findRequiredViewAsType(view, R.id.rv_btn_group, "field 'rvBtnGroup'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReleaseNoticeActivity releaseNoticeActivity = this.target;
        if (releaseNoticeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeat call throws at the check above.
        this.target = null;
        releaseNoticeActivity.ivCommonBack = null;
        releaseNoticeActivity.llCommonBack = null;
        releaseNoticeActivity.tvCommonTitle = null;
        releaseNoticeActivity.tvCommonSave = null;
        releaseNoticeActivity.ivSelectGroup = null;
        releaseNoticeActivity.rlCommon = null;
        releaseNoticeActivity.richEditor = null;
        releaseNoticeActivity.rvBtnGroup = null;
        this.viewLlCommonBack.setOnClickListener(null);
        this.viewLlCommonBack = null;
        this.viewTvCommonSave.setOnClickListener(null);
        this.viewTvCommonSave = null;
    }
}

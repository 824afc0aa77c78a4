/*
 * Connects a FeedbackAndHelpActivity to its inflated layout. The constructor assigns the two
 * title-bar text views to the activity's fields. It then finds seven clickable views and gives
 * each a debouncing listener that forwards to the activity's single onClick, which decides what to
 * do by view id. Only the two text views are stored on the activity; the clickable views are held
 * here so unbind can remove their listeners. unbind clears everything, and a second call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class FeedbackAndHelpActivity_ViewBinding implements Unbinder {
    private FeedbackAndHelpActivity target;

    /**
     * These seven views are not activity fields; each is kept only so unbind can detach its
     * listener.
     */
    private View commonBackView;
    private View jpView;
    private View zqView;
    private View zhView;
    private View zpView;
    private View qbView;
    private View fkView;


    public FeedbackAndHelpActivity_ViewBinding(final FeedbackAndHelpActivity target, View source) {
        this.target = target;

        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // Every one of these lookups uses findRequiredView, so a layout that lacks any of the ids
        // fails here during binding instead of at click time.
        commonBackView = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        // All seven listeners call the same onClick, and it tells the source apart by view id.
        commonBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        jpView = Utils.findRequiredView(source, R.id.fankui_jp, "method 'onClick'");
        jpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        zqView = Utils.findRequiredView(source, R.id.fankui_zq, "method 'onClick'");
        zqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        zhView = Utils.findRequiredView(source, R.id.fankui_zh, "method 'onClick'");
        zhView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        zpView = Utils.findRequiredView(source, R.id.fankui_zp, "method 'onClick'");
        zpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        qbView = Utils.findRequiredView(source, R.id.fankui_qb, "method 'onClick'");
        qbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        fkView = Utils.findRequiredView(source, R.id.fankui_fk, "method 'onClick'");
        fkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        FeedbackAndHelpActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of touching
        // views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_common_save = null;
            target.tv_common_title = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // call back into the released activity.
            this.commonBackView.setOnClickListener(null);
            this.commonBackView = null;
            this.jpView.setOnClickListener(null);
            this.jpView = null;
            this.zqView.setOnClickListener(null);
            this.zqView = null;
            this.zhView.setOnClickListener(null);
            this.zhView = null;
            this.zpView.setOnClickListener(null);
            this.zpView = null;
            this.qbView.setOnClickListener(null);
            this.qbView = null;
            this.fkView.setOnClickListener(null);
            this.fkView = null;
        }
    }
}

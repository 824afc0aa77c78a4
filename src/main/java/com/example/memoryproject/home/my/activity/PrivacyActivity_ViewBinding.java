/*
 * Connects PrivacyActivity's five view fields and five click handlers to views under the given
 * layout root, and releases them in unbind. Every click, whatever the view, goes to the same
 * target.onClick, which branches on the view id. The views used only for clicks are kept in fields
 * here so that unbind can remove their listeners.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    private View backView;
    private View firstWrapView;
    private View secondWrapView;
    private View thirdWrapView;
    private View saveView;

    /**
     * Every lookup throws if the id is missing from source, and the typed lookups also throw when
     * the view is not of the expected class, so a layout mismatch fails during bind.
     */
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.ivSelectOne = Utils.findRequiredViewAsType(source, R.id.iv_select_one, "field 'ivSelectOne'", ImageView.class);
        target.ivSelectTwo = Utils.findRequiredViewAsType(source, R.id.iv_select_two, "field 'ivSelectTwo'", ImageView.class);
        target.ivSelectThree = Utils.findRequiredViewAsType(source, R.id.iv_select_three, "field 'ivSelectThree'", ImageView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);

        backView = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        // The debouncing wrapper drops repeat clicks that arrive before it re-enables itself, so a
        // fast double tap on save normally causes only one setResult and finish.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        firstWrapView = Utils.findRequiredView(source, R.id.rl_first_wrap, "method 'onClick'");
        firstWrapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        secondWrapView = Utils.findRequiredView(source, R.id.rl_second_wrap, "method 'onClick'");
        secondWrapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        thirdWrapView = Utils.findRequiredView(source, R.id.rl_third_wrap, "method 'onClick'");
        thirdWrapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        saveView = Utils.findRequiredView(source, R.id.tv_common_save, "method 'onClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.ivSelectOne = null;
        target.ivSelectTwo = null;
        target.ivSelectThree = null;
        target.etMoney = null;

        backView.setOnClickListener(null);
        backView = null;
        firstWrapView.setOnClickListener(null);
        firstWrapView = null;
        secondWrapView.setOnClickListener(null);
        secondWrapView = null;
        thirdWrapView.setOnClickListener(null);
        thirdWrapView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

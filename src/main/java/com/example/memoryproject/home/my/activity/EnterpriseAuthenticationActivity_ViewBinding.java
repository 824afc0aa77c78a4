/*
 * Implements Butter Knife's Unbinder for EnterpriseAuthenticationActivity. The constructor looks
 * up each required view under the given root, assigns it to the activity's field and attaches
 * click listeners that call the activity's onClick. It keeps the six clicked Views so unbind can
 * detach their listeners and null every reference. unbind may be called only once.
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

/**
 * Binds the activity's views by id. Clicks on the four image views, back and submit are forwarded
 * to onClick, and unbind() undoes all of it.
 */
public class EnterpriseAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private EnterpriseAuthenticationActivity target;

    /**
     * This and the next five View fields exist only so unbind can remove the click listeners.
     */
    private View userHeadIconView;

    private View idCardBeforeView;

    private View idCardAfterView;

    private View companyLicenseView;

    private View backView;

    private View submitInfoView;

    /**
     * source must be the inflated root containing every id below. findRequiredView throws if an id
     * is absent, and the description string names the field or method in that error.
     */
    public EnterpriseAuthenticationActivity_ViewBinding(final EnterpriseAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // Lookup and cast are separate steps here because this view needs both a typed field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon' and method 'onClick'");
        target.user_head_icon = Utils.castView(view, R.id.user_head_icon, "field 'user_head_icon'", ImageView.class);
        userHeadIconView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
        target.et_company_addr = Utils.findRequiredViewAsType(source, R.id.et_company_addr, "field 'et_company_addr'", EditText.class);
        target.et_company_owner = Utils.findRequiredViewAsType(source, R.id.et_company_owner, "field 'et_company_owner'", EditText.class);
        target.et_user_id_card = Utils.findRequiredViewAsType(source, R.id.et_user_id_card, "field 'et_user_id_card'", EditText.class);
        target.et_clan_name = Utils.findRequiredViewAsType(source, R.id.et_clan_name, "field 'et_clan_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        // Same pattern as the head icon: typed field, kept View, listener forwarding to onClick.
        view = Utils.findRequiredView(source, R.id.iv_id_card_before, "field 'iv_id_card_before' and method 'onClick'");
        target.iv_id_card_before = Utils.castView(view, R.id.iv_id_card_before, "field 'iv_id_card_before'", ImageView.class);
        idCardBeforeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_after, "field 'iv_id_card_after' and method 'onClick'");
        target.iv_id_card_after = Utils.castView(view, R.id.iv_id_card_after, "field 'iv_id_card_after'", ImageView.class);
        idCardAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company_license, "field 'iv_company_license' and method 'onClick'");
        target.iv_company_license = Utils.castView(view, R.id.iv_company_license, "field 'iv_company_license'", ImageView.class);
        companyLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Back and submit have no field in the activity. The View is kept only so unbind() can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_info, "method 'onClick'");
        submitInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * The target is read and cleared first, so a second call throws instead of touching views
     * again.
     */
    @Override
    public void unbind() {
        EnterpriseAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.tv_common_save = null;
        target.tv_common_title = null;
        target.user_head_icon = null;
        target.et_company_name = null;
        target.et_company_addr = null;
        target.et_company_owner = null;
        target.et_user_id_card = null;
        target.et_clan_name = null;
        target.et_phone = null;
        target.et_email = null;
        target.iv_id_card_before = null;
        target.iv_id_card_after = null;
        target.iv_company_license = null;

        // Removing the listeners drops each view's reference to the activity through the anonymous
        // listener.
        userHeadIconView.setOnClickListener(null);
        userHeadIconView = null;
        idCardBeforeView.setOnClickListener(null);
        idCardBeforeView = null;
        idCardAfterView.setOnClickListener(null);
        idCardAfterView = null;
        companyLicenseView.setOnClickListener(null);
        companyLicenseView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitInfoView.setOnClickListener(null);
        submitInfoView = null;
    }
}

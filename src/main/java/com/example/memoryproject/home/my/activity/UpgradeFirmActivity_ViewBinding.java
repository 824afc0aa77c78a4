/*
 * Binds the UpgradeFirmActivity layout by filling the activity's view fields and sending clicks on
 * four views to its onClick, and unbind reverses both steps. Two of the clicked views, the back
 * row and the license picker row, have no field in the activity. They are looked up only to get a
 * listener and are kept just in this class. All four clicked views are saved as plain Views so
 * their listeners can be removed after the activity's fields are cleared.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpgradeFirmActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null here means the bindings are already gone.
     */
    private UpgradeFirmActivity target;

    private View tvCommonSaveView;
    private View rlSubmitCardImgView;
    private View llCommonBackView;
    private View userHeadIconView;

    public UpgradeFirmActivity_ViewBinding(final UpgradeFirmActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is of another type, with
        // the quoted field text in the message. The layout must therefore contain every id listed.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
        target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        tvCommonSaveView = view;
        // The listener passes the clicked view to the activity's onClick, which switches on its
        // id. The debouncing base class drops clicks that arrive before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'userHeadIcon' and method 'onClick'");
        target.userHeadIcon = Utils.castView(view, R.id.user_head_icon, "field 'userHeadIcon'", CircleImageView.class);
        userHeadIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etClanOwner = Utils.findRequiredViewAsType(source, R.id.et_clan_owner, "field 'etClanOwner'", EditText.class);
        target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
        target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
        target.ivShowCard = Utils.findRequiredViewAsType(source, R.id.iv_show_card, "field 'ivShowCard'", ImageView.class);
        target.simpleWord = Utils.findRequiredViewAsType(source, R.id.simple_word, "field 'simpleWord'", RecyclerView.class);
        // There is no cast or field assignment here, because only the click handler is needed for
        // this view.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        llCommonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_submit_card_img, "method 'onClick'");
        rlSubmitCardImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first so a second call throws instead of repeating the cleanup.
        UpgradeFirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvCommonSave = null;
        target.userHeadIcon = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etClanOwner = null;
        target.etPersonalName = null;
        target.etBankCard = null;
        target.ivShowCard = null;
        target.simpleWord = null;

        // Listeners are detached through the saved references, because the activity's fields are
        // already null and two of these views never had fields.
        tvCommonSaveView.setOnClickListener(null);
        tvCommonSaveView = null;
        userHeadIconView.setOnClickListener(null);
        userHeadIconView = null;
        llCommonBackView.setOnClickListener(null);
        llCommonBackView = null;
        rlSubmitCardImgView.setOnClickListener(null);
        rlSubmitCardImgView = null;
    }
}

/*
 * Connects the eight annotated views of ClanRelativesActivtity to its layout and sends clicks on
 * the back area and on the group-menu icon to the activity's onClick. Views without a click
 * handler are only looked up and cast. The two clickable ones are also kept here so that unbind
 * can remove their listeners.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.NoScrollViewPager;
import com.youth.banner.Banner;

public class ClanRelativesActivtity_ViewBinding implements Unbinder {
    private ClanRelativesActivtity target;

    private View llCommonBackView;
    private View ivSelectGroupView;

    public ClanRelativesActivtity_ViewBinding(final ClanRelativesActivtity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType checks that the view exists and casts it to the expected type,
        // failing with the field description if either step fails, so the layout must contain
        // every one of these ids.
        target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
        target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
        llCommonBackView = view;
        // Debounced, so a quick double tap on the back area reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_select_group, "field 'ivSelectGroup' and method 'onClick'");
        target.ivSelectGroup = Utils.castView(view, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
        ivSelectGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mybanner = Utils.findRequiredViewAsType(source, R.id.mybanner, "field 'mybanner'", Banner.class);
        target.clanVp = Utils.findRequiredViewAsType(source, R.id.clan_vp, "field 'clanVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ClanRelativesActivtity target = this.target;
        // Clearing the bindings twice is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCommonBack = null;
        target.llCommonBack = null;
        target.tvCommonTitle = null;
        target.tvCommonSave = null;
        target.rlCommon = null;
        target.ivSelectGroup = null;
        target.mybanner = null;
        target.clanVp = null;
        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        llCommonBackView.setOnClickListener(null);
        llCommonBackView = null;
        ivSelectGroupView.setOnClickListener(null);
        ivSelectGroupView = null;
    }
}

/*
 * Binds the profile screen's views into the activity's fields and sends clicks on the follow, chat
 * and back views to the activity's onClick. The constructor runs when the activity calls
 * ButterKnife.bind, looking each id up under the given root view. unbind reverses this by clearing
 * the fields and detaching the three listeners it set.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.memoryproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.next.tagview.TagCloudView;

/**
 * target is cleared on unbind, and a null target marks the binding as already released.
 */
public class OthersInfoActivity_ViewBinding implements Unbinder {
  private OthersInfoActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View followView;

  private View chatView;

  private View backView;

  public OthersInfoActivity_ViewBinding(final OthersInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at bind time, and the quoted field name goes into
    // that error message.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tagCloudView0 = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view_0, "field 'tagCloudView0'", TagCloudView.class);
    target.homeHead = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'homeHead'", CircleImageView.class);
    target.ivBgUser = Utils.findRequiredViewAsType(source, R.id.iv_bg_user, "field 'ivBgUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.td_follow, "field 'tdFollow' and method 'onClick'");
    target.tdFollow = Utils.castView(view, R.id.td_follow, "field 'tdFollow'", Button.class);
    followView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // settled, so a quick double tap does not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_chat, "field 'tdChat' and method 'onClick'");
    target.tdChat = Utils.castView(view, R.id.td_chat, "field 'tdChat'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", XTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
    // The back view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OthersInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGroup = null;
    target.tagCloudView0 = null;
    target.homeHead = null;
    target.ivBgUser = null;
    target.tdFollow = null;
    target.tdChat = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.llUserInfo = null;
    target.tabGroup = null;
    target.vpTab = null;

    // Removing the listeners stops the views from keeping a reference to the released activity
    // through these inner classes.
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

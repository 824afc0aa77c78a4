/*
 * Connects a MyMusicActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each required id under source and stores it in the matching activity field.
 * If a view is missing or has another type, it raises an error naming that field. Only the back
 * container gets a click listener, which forwards to onCLick. unbind may run once, after the
 * constructor; it clears the fields and detaches that listener.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.google.android.material.tabs.TabLayout;

public class MyMusicActivity_ViewBinding implements Unbinder {
  private MyMusicActivity target;

  private View llCommonBackView;

  public MyMusicActivity_ViewBinding(MyMusicActivity target, View source) {
    this.target = target;

    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    View view;
    // The view is fetched untyped first because it is kept in llCommonBackView for unbind, and
    // then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onCLick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread's next
    // pass, so a fast double tap reaches onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tablayoutMusic = Utils.findRequiredViewAsType(source, R.id.tablayout_music, "field 'tablayoutMusic'", TabLayout.class);
    target.viewpagerMusic = Utils.findRequiredViewAsType(source, R.id.viewpager_music, "field 'viewpagerMusic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMusicActivity target = this.target;
    // A second call fails here instead of nulling an activity that was already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.rlCommon = null;
    target.tablayoutMusic = null;
    target.viewpagerMusic = null;

    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
  }
}

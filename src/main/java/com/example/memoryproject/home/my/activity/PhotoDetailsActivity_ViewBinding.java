/*
 * Binds PhotoDetailsActivity to its layout. The constructor fills eight view fields and the
 * my_need_color_small colour, and sends clicks on five views to the activity's onClick. unbind
 * nulls those view fields and detaches all five listeners. It must run after the constructor and
 * only once.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PhotoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private PhotoDetailsActivity target;

  /**
   * Four of these five views, all but the music button, have no activity field. These references
   * are the only way unbind can reach them to detach their listeners.
   */
  private View selectGroupView;

  private View commonBackView;

  private View optOneView;

  private View optTwoView;

  private View optThreeView;

  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw with the quoted field text, failing at bind
    // time.
    target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The music button is both a field and a click source, so it is found once as a View and cast,
    // with an error text naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_select_group, "field 'iv_select_group' and method 'onClick'");
    target.iv_select_group = Utils.castView(view, R.id.iv_select_group, "field 'iv_select_group'", ImageView.class);
    selectGroupView = view;
    // Debounced: taps in quick succession reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_common_back_two = Utils.findRequiredViewAsType(source, R.id.iv_common_back_two, "field 'iv_common_back_two'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_talk_num, "field 'tvTalkNum'", TextView.class);
    target.rv_photo_box = Utils.findRequiredViewAsType(source, R.id.rv_photo_box, "field 'rv_photo_box'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opt_one, "method 'onClick'");
    optOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opt_two, "method 'onClick'");
    optTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opt_three, "method 'onClick'");
    optThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The colour is read through the layout view's Context. It is a plain int, so unbind leaves it
    // as it is.
    Context context = source.getContext();
    target.my_need_color_small = ContextCompat.getColor(context, R.color.my_need_color_small);
  }

  @Override
  public void unbind() {
    PhotoDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before clearing makes any later unbind throw instead of running twice.
    this.target = null;

    target.tv_common_save = null;
    target.tv_common_title = null;
    target.iv_select_group = null;
    target.iv_common_back = null;
    target.iv_common_back_two = null;
    target.tvLikeNum = null;
    target.tvTalkNum = null;
    target.rv_photo_box = null;

    // Detaching the listeners stops taps from reaching an activity whose view fields are now null.
    selectGroupView.setOnClickListener(null);
    selectGroupView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    optOneView.setOnClickListener(null);
    optOneView = null;
    optTwoView.setOnClickListener(null);
    optTwoView = null;
    optThreeView.setOnClickListener(null);
    optThreeView = null;
  }
}

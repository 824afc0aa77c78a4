/*
 * Binds PublicImageTextActivity's views. The constructor looks up each required view in source and
 * stores it in the activity's fields, then gives six views one shared debouncing listener that
 * forwards taps to target.onClick. unbind undoes both steps, nulling the fields and removing the
 * listeners. It can run only once, because it clears target and throws if called again.
 */
package com.example.memoryproject.home.my.keep.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class PublicImageTextActivity_ViewBinding implements Unbinder {
  private PublicImageTextActivity target;

  /** The views whose taps go to target.onClick, kept so unbind can remove the listener. */
  private final View[] clickViews = new View[6];

  public PublicImageTextActivity_ViewBinding(final PublicImageTextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view is
    // of another type, so a layout change shows up at bind time.
    target.ivShowORhide = Utils.findRequiredViewAsType(source, R.id.iv_showORhide, "field 'ivShowORhide' and method 'onClick'", ImageView.class);
    target.public_edit = Utils.findRequiredViewAsType(source, R.id.public_edit, "field 'public_edit'", EditText.class);
    target.public_rv = Utils.findRequiredViewAsType(source, R.id.public_rv, "field 'public_rv'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonSave = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'", TextView.class);
    target.button_bg = Utils.findRequiredViewAsType(source, R.id.button_bg, "field 'button_bg'", RelativeLayout.class);
    target.bg_dui = Utils.findRequiredViewAsType(source, R.id.bg_dui, "field 'bg_dui' and method 'onClick'", ImageView.class);
    target.tvAudioPath = Utils.findRequiredViewAsType(source, R.id.tv_audio_path, "field 'tvAudioPath'", TextView.class);
    // The order of these ids fixes their slots in clickViews, and there must be exactly six to fit
    // the array. Three of them, bg_dui, tv_common_save and iv_showORhide, are also bound to fields
    // above.
    int[] ids = {R.id.ll_common_back, R.id.ll_select_bg, R.id.bg_dui, R.id.tv_common_save, R.id.iv_showORhide, R.id.public_line};
    // One listener serves all six views, and DebouncingOnClickListener ignores rapid repeat taps.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    PublicImageTextActivity target = this.target;
    // A second unbind finds target already null and throws here instead of touching the cleared
    // fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivShowORhide = null;
    target.public_edit = null;
    target.public_rv = null;
    target.ivBg = null;
    target.tvCommonTitle = null;
    target.tvCommonSave = null;
    target.button_bg = null;
    target.bg_dui = null;
    target.tvAudioPath = null;

    // Removes the listener, which holds target, from each of the six views kept at bind time.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}

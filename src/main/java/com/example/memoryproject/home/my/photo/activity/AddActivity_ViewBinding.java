/*
 * Connects AddActivity's view fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it into the matching field, and gives six buttons a
 * debouncing listener that forwards to AddActivity.onClick. Each button view is kept in its own
 * field so unbind can remove its listener. unbind clears the fields and listeners once, and a
 * second call throws.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class AddActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AddActivity target;

    /**
     * These six view fields are kept only so unbind can remove the listeners.
     */
    private View viewCommonBack;

    private View viewBeginOption;

    private View viewAddMusic;

    private View viewOrderBy;

    private View viewPublishPhoto;

    private View viewAddPage;

    public AddActivity_ViewBinding(final AddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description when an id is missing or has
        // another type, so a layout missing any of these views stops binding.
        target.tv_common_save = Utils.findRequiredViewAsType(source, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_select_group = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'iv_select_group'", ImageView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_common_back_two = Utils.findRequiredViewAsType(source, R.id.iv_common_back_two, "field 'iv_common_back_two'", ImageView.class);
        target.iv_photo_cover_all = Utils.findRequiredViewAsType(source, R.id.iv_photo_cover_all, "field 'iv_photo_cover_all'", ImageView.class);
        target.ll_group_btn = Utils.findRequiredViewAsType(source, R.id.ll_group_btn, "field 'll_group_btn'", LinearLayout.class);
        target.rv_photo_box = Utils.findRequiredViewAsType(source, R.id.rv_photo_box, "field 'rv_photo_box'", RecyclerView.class);
        // Each button gets ButterKnife's debouncing listener, which drops rapid repeat taps, and
        // passes the view on so onClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "method 'onClick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_begin_option, "method 'onClick'");
        viewBeginOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_add_music, "method 'onClick'");
        viewAddMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_publish_photo, "method 'onClick'");
        viewPublishPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_add_page, "method 'onClick'");
        viewAddPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_order_by, "method 'onClick'");
        viewOrderBy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is taken and cleared before any other work, so a second call throws instead
        // of clearing twice.
        AddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_save = null;
        target.tv_common_title = null;
        target.iv_select_group = null;
        target.iv_common_back = null;
        target.iv_common_back_two = null;
        target.iv_photo_cover_all = null;
        target.ll_group_btn = null;
        target.rv_photo_box = null;

        // Removing each listener drops its reference to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewBeginOption.setOnClickListener(null);
        viewBeginOption = null;
        viewAddMusic.setOnClickListener(null);
        viewAddMusic = null;
        viewPublishPhoto.setOnClickListener(null);
        viewPublishPhoto = null;
        viewAddPage.setOnClickListener(null);
        viewAddPage = null;
        viewOrderBy.setOnClickListener(null);
        viewOrderBy = null;
    }
}

/*
 * Shows the album's pages in a three-column grid inside a popup and reorders them in place. The
 * popup keeps the caller's own list, so every swap is already in the caller's data and nothing
 * needs to be handed back. The two buttons only pass their view ids to the listener, and the
 * caller decides what happens next.
 */
package com.example.memoryproject.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.SimpleImageAdapter;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.listener.OnPopupClickListener;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Collections;
import java.util.List;

/**
 * The album's pages, to put in order: a tap moves a page one place forward. "添加新页" and "完成"
 * go to the listener by their ids; the caller closes the popup and shows the new order.
 */
public class PhotoListPopup extends BasePopupView {

    private final OnPopupClickListener listener;
    /**
     * The caller's list itself, not a copy; swaps change it directly.
     */
    private final List<PhotoTempBean> pages;

    public PhotoListPopup(@NonNull Context context, OnPopupClickListener listener, List<PhotoTempBean> pages) {
        super(context);
        this.listener = listener;
        this.pages = pages;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_photo_list;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = findViewById(R.id.rv_popup_pages);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SimpleImageAdapter adapter = new SimpleImageAdapter(R.layout.item_common_single_image, pages, getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The first page has nowhere to move, so a tap on it does nothing. A tap on index 2 of
            // [A, B, C] gives [A, C, B].
            if (position > 0) {
                Collections.swap(pages, position, position - 1);
                // Two rows changed, so the whole grid is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener tap = v -> listener.onClick(v.getId());
        findViewById(R.id.tv_add_new_page).setOnClickListener(tap);
        findViewById(R.id.tv_popup_done).setOnClickListener(tap);
    }
}

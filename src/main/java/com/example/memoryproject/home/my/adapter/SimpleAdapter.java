/*
 * Loads each picture address in the list into the rv_item image of an item_simple_image cell with
 * Glide.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;

import java.util.List;

/**
 * A grid of a post's pictures, given as their addresses.
 */
public class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public SimpleAdapter(List<String> data, Context context) {
        super(R.layout.item_simple_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The string goes to Glide unchanged, so each entry must already be a full address or
        // another source Glide accepts.
        Glide.with(context).load(item).into(holder.<ImageView>getView(R.id.rv_item));
    }
}

/*
 * Binds NodeModel items into item_common_single_image cells, loading each picture with Glide into
 * iv_single_image.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.NodeModel;

import java.util.List;

/**
 * A note's pictures in a grid, one picture each (item_common_single_image).
 */
public class ImageSingleAdapter extends BaseQuickAdapter<NodeModel, BaseViewHolder> {

    private final Context context;

    public ImageSingleAdapter(List<NodeModel> data, Context context) {
        super(R.layout.item_common_single_image, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NodeModel item) {
        ImageView image = helper.getView(R.id.iv_single_image);
        // getImg is treated as a path relative to a fixed server base address and appended as it
        // is. A leading slash in it would therefore give a doubled slash.
        Glide.with(context).load("https://app.example/" + item.getImg()).into(image);
    }
}

/*
 * Binds each PhotoTempBean to the caller's layout by loading its picture into iv_single_image; no
 * text is set.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.PhotoTempBean;

import java.util.List;

/**
 * Page templates in a grid, one picture each (item_common_single_image).
 */
public class SimpleImageAdapter extends BaseQuickAdapter<PhotoTempBean, BaseViewHolder> {

    private final Context context;

    /**
     * The layout passed here must hold an iv_single_image view, because convert looks up only that
     * one.
     */
    public SimpleImageAdapter(int layoutResId, List<PhotoTempBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoTempBean item) {
        ImageView image = helper.getView(R.id.iv_single_image);
        // getPic is a path relative to the media host; a pic of "t/1.png" becomes the host prefix
        // followed by t/1.png.
        Glide.with(context).load("https://media.photoalbum.example/" + item.getPic()).into(image);
    }
}

/*
 * Binds each PhotoModuleBean to a cell of the layout the caller passes, so one class serves both
 * template layouts; the name goes to a text view and Glide fetches the cover.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.PhotoModuleBean;

import java.util.List;

/**
 * Album templates in a grid: cover and name (item_photo_module / item_photo_module_two).
 */
public class PhotoModuleAdapter extends BaseQuickAdapter<PhotoModuleBean, BaseViewHolder> implements LoadMoreModule {

    private final Context context;

    /**
     * layoutResId must contain tv_photo_module_name and iv_photo_module, the two views convert
     * looks up.
     */
    public PhotoModuleAdapter(int layoutResId, List<PhotoModuleBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoModuleBean item) {
        helper.setText(R.id.tv_photo_module_name, item.getName());
        ImageView cover = helper.getView(R.id.iv_photo_module);
        // thumb is a relative path joined to the fixed host; a thumb of "a/b.jpg" loads the host
        // prefix followed by a/b.jpg.
        Glide.with(context).load("https://album.example/" + item.getThumb()).into(cover);
    }
}

/*
 * Binds each MusicBean into an item_use_music row and sets only the track name in tv_music_name;
 * LoadMoreModule lets the list grow page by page.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.MusicBean;

import java.util.List;

/**
 * Music tracks: the name and a "使用" button (tv_collect) that chooses the track.
 */
public class UseMusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> implements LoadMoreModule {

    public UseMusicAdapter(List<MusicBean> data, Context context) {
        super(R.layout.item_use_music, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MusicBean item) {
        // Only the name is written on each bind; the row's other views keep what the layout
        // declares.
        helper.setText(R.id.tv_music_name, item.getMusic_name());
    }
}

/*
 * Binds LineageBean clans into item_lineage rows: the name, the member count with a unit suffix,
 * and an avatar loaded with Glide. LoadMoreModule supports paging.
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
import com.example.memoryproject.model.LineageBean;

import java.util.List;

/**
 * One row per clan: its avatar, name and member count.
 */
public class LineageAdapter extends BaseQuickAdapter<LineageBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public LineageAdapter(List<LineageBean> list, Context context) {
        super(R.layout.item_lineage, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LineageBean item) {
        helper.setText(R.id.tv_clan_name, item.getClan_name());
        // The count and a fixed suffix are joined into text. Example: 25 members shows 25 followed
        // directly by the suffix.
        helper.setText(R.id.tv_clan_num, item.getUser_num() + "人");
        ImageView avatar = helper.getView(R.id.iv_clan_avatar);
        // The avatar is a relative path appended to a fixed server base address, whereas
        // FansAdapter loads its avatar value as it is. The placeholder also covers recycled rows
        // while loading.
        Glide.with(context).load("https://test.server.example/" + item.getAvatar()).placeholder(R.drawable.ic_placeholder).into(avatar);
    }
}

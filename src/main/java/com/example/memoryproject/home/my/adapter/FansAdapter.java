package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.FollowBean;

import java.util.List;

/**
 * One row per followed user: avatar and nickname.
 */
public class FansAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public FansAdapter(List<FollowBean> list, Context context) {
        super(R.layout.item_fans, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowBean item) {
        helper.setText(R.id.tv_fans_name, item.getNickname());
        ImageView avatar = helper.getView(R.id.iv_fans_avatar);
        Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.ic_placeholder).into(avatar);
    }
}

/*
 * Binds FollowBean users into item_fans rows with the nickname and a Glide-loaded avatar. A tap
 * opens OthersInfoActivity for that user. The click listener is registered once in the constructor
 * and reads the item at the tapped position, so it always sees the list's current contents.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.model.FollowBean;

import java.util.List;

/**
 * One row per followed user: avatar and nickname; a tap opens the user's profile.
 */
public class FansAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public FansAdapter(List<FollowBean> list, Context context) {
        super(R.layout.item_fans, list);
        this.context = context;
        // The id is turned into a string for the uid extra, so the opened screen reads it as a
        // string extra.
        setOnItemClickListener((adapter, view, position) -> context.startActivity(new Intent(context, OthersInfoActivity.class)
                .putExtra("uid", String.valueOf(getItem(position).getId()))));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowBean item) {
        helper.setText(R.id.tv_fans_name, item.getNickname());
        ImageView avatar = helper.getView(R.id.iv_fans_avatar);
        // The placeholder shows while the avatar loads. This also keeps a recycled row from
        // showing the previous user's picture.
        Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.ic_placeholder).into(avatar);
    }
}

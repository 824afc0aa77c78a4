/*
 * Binds LifeTrendsBean posts into item_mg_clan rows with the poster's nickname, date, content and
 * avatar. LoadMoreModule lets the host page in more posts.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.LifeTrendsBean;

import java.util.List;

/**
 * The clan's posts awaiting review: poster, date and text, with approve and reject buttons; the
 * row itself opens the detail.
 */
public class MgClanAdapter extends BaseQuickAdapter<LifeTrendsBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public MgClanAdapter(List<LifeTrendsBean> data, Context context) {
        super(R.layout.item_mg_clan, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LifeTrendsBean item) {
        // Each BaseViewHolder setter returns the holder, which is what lets the three setText
        // calls chain.
        holder.setText(R.id.tv_mg_name, item.getNickname())
                .setText(R.id.tv_mg_date, item.getCreate_time())
                .setText(R.id.tv_mg_content, item.getContent());
        // The avatar value is loaded as it is, so it must be something Glide can open directly.
        // The explicit ImageView type argument is needed because getView is generic.
        Glide.with(context).load(item.getAvatar()).into(holder.<ImageView>getView(R.id.iv_mg_avatar));
    }
}

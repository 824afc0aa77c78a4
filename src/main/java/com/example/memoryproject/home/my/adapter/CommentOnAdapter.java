/*
 * Fills each item_comment_on row from a CommentOnModel. Nickname, creation time and content go in
 * as text, the like count goes in after a fixed label, and Glide loads the avatar. LoadMoreModule
 * lets the host append further pages of comments.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.CommentOnModel;

import java.util.List;

/**
 * The comments on an album or a note: writer, date, text and the like button with its count.
 */
public class CommentOnAdapter extends BaseQuickAdapter<CommentOnModel, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public CommentOnAdapter(List<CommentOnModel> data, Context context) {
        super(R.layout.item_comment_on, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentOnModel item) {
        // The label and the count are joined as one string, so a count of 3 shows as the label
        // followed directly by 3. Each setter returns the holder, which lets the calls chain.
        holder.setText(R.id.tv_comment_name, item.getNickname())
                .setText(R.id.tv_comment_time, item.getCreate_time())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_favor, "点赞" + item.getZan());
        // Glide is bound to the constructor's context, so the load follows that context's
        // lifecycle.
        Glide.with(context).load(item.getAvatar()).into(holder.<ImageView>getView(R.id.iv_comment_avatar));
    }
}

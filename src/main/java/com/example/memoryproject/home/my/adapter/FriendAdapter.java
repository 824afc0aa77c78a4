/*
 * Binds FriendBean items into item_friend rows, each showing the member's nickname. LoadMoreModule
 * lets the host append pages of members.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.FriendBean;

import java.util.List;

/**
 * Clan members to pick from, one row with the name each; pages load more.
 */
public class FriendAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> implements LoadMoreModule {

    public FriendAdapter(List<FriendBean> list, Context context) {
        super(R.layout.item_friend, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        // Only the nickname is bound. Other views in item_friend keep what the layout declares.
        helper.setText(R.id.tv_friend_name, item.getNickname());
    }
}

package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.FriendBean;

import java.util.List;

/**
 * Requests to join the clan: the name, and agree (tv_agree) and refuse (tv_refuse); pages load more.
 */
public class NewMemberAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> implements LoadMoreModule {

    public NewMemberAdapter(List<FriendBean> list, Context context) {
        super(R.layout.item_new_member, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        helper.setText(R.id.tv_member_name, item.getNickname());
    }
}

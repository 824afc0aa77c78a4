package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.SignUpBean;

import java.util.List;

/**
 * The people signed up for an activity, paged: a nickname and a chat button (tv_man_chat) a row.
 */
public class EnterForAdapter extends BaseQuickAdapter<SignUpBean, BaseViewHolder> implements LoadMoreModule {

    public EnterForAdapter(List<SignUpBean> list, Context context) {
        super(R.layout.item_enter_for, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpBean item) {
        helper.setText(R.id.tv_man_name, item.getNickname());
    }
}

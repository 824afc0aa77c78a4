/*
 * Binds each SystemMessagesBean of a growing list into an item_sys_msg row; LoadMoreModule lets
 * the screen append the next page to the same list.
 */
package com.example.memoryproject.home.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.SystemMessagesBean;

import java.util.List;

/**
 * System messages, one row each (title, time, text), loading more at the end of the list.
 */
public class SysMsgAdapter extends BaseQuickAdapter<SystemMessagesBean, BaseViewHolder> implements LoadMoreModule {

    public SysMsgAdapter(List<SystemMessagesBean> data) {
        super(R.layout.item_sys_msg, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemMessagesBean item) {
        // All three fields are set on every bind, so a recycled row never keeps an earlier
        // message's text.
        helper.setText(R.id.tv_sys_title, item.getTitle());
        helper.setText(R.id.tv_sys_time, item.getCreate_time());
        helper.setText(R.id.tv_sys_content, item.getContent());
    }
}

/*
 * Binds each TqHistoryBean of a paged list into an item_tq_history row showing its amount,
 * description and time.
 */
package com.example.memoryproject.home.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.TqHistoryBean;

import java.util.List;

/**
 * The fund records of an activity: amount, description and time, one row each, paged.
 */
public class TqHistoryAdapter extends BaseQuickAdapter<TqHistoryBean, BaseViewHolder> implements LoadMoreModule {

    public TqHistoryAdapter(List<TqHistoryBean> list) {
        super(R.layout.item_tq_history, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TqHistoryBean item) {
        // The yuan sign 元 is appended to the server's value as text, so a money of 50 shows as
        // 50元.
        helper.setText(R.id.tv_history_money, item.getMoney() + "元");
        helper.setText(R.id.tv_history_desc, item.getContent());
        helper.setText(R.id.tv_history_time, item.getCreate_time());
    }
}

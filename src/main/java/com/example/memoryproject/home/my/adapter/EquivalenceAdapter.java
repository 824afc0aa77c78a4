/*
 * Binds EquivalenceBean records into item_equivalence rows, showing content, amount and creation
 * time as text. LoadMoreModule lets the host append further pages.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.EquivalenceBean;

import java.util.List;

/**
 * The wallet's records, one row each with its delete button (tv_select_function), paged.
 */
public class EquivalenceAdapter extends BaseQuickAdapter<EquivalenceBean, BaseViewHolder> implements LoadMoreModule {

    public EquivalenceAdapter(List<EquivalenceBean> list, Context context) {
        super(R.layout.item_equivalence, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquivalenceBean item) {
        helper.setText(R.id.tv_wallet_content, item.getContent());
        // The amount goes to setText as it comes, so it shows exactly as the bean gives it.
        // Nothing here adds rounding or a currency sign.
        helper.setText(R.id.tv_wallet_money, item.getMoney());
        helper.setText(R.id.tv_wallet_time, item.getCreate_time());
    }
}

/*
 * Shows each withdrawal card as a bank name and a card number in an item_bank_card row.
 */
package com.example.memoryproject.home.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.TqBankCardBean;

import java.util.List;

/**
 * The cards a withdrawal can go to: the bank's name and the card number.
 */
public class TqBankCardAdapter extends BaseQuickAdapter<TqBankCardBean, BaseViewHolder> {

    public TqBankCardAdapter(List<TqBankCardBean> list) {
        super(R.layout.item_bank_card, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TqBankCardBean item) {
        // BankListAdapter.bankName turns the stored yh_type code into the bank's name, so both
        // adapters label a card the same way.
        helper.setText(R.id.tv_bank_name, BankListAdapter.bankName(item.getYh_type()));
        helper.setText(R.id.tv_card_num, item.getYh_num());
    }
}

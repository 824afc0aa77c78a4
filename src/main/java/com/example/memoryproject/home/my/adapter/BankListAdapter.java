package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.BankLisitBean;

import java.util.ArrayList;

/**
 * The user's bank cards: the bank's name and the card number.
 */
public class BankListAdapter extends BaseQuickAdapter<BankLisitBean.DataBean, BaseViewHolder> {

    private static final String[] BANK_NAMES = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行"};

    public BankListAdapter(ArrayList<BankLisitBean.DataBean> list, Context context) {
        super(R.layout.item_bank_card, list);
    }

    /** The bank of yh_type 1–4, in the order of the add dialogs' bank lists. */
    static String bankName(int yhType) {
        return yhType >= 1 && yhType <= BANK_NAMES.length ? BANK_NAMES[yhType - 1] : "";
    }

    @Override
    protected void convert(BaseViewHolder helper, BankLisitBean.DataBean item) {
        helper.setText(R.id.tv_bank_name, bankName(item.getYh_type()));
        helper.setText(R.id.tv_card_num, item.getYh_num());
    }
}

/*
 * Binds each income record of a clan to a row of the caller's layout, showing its content, a
 * signed amount and its creation time.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.ShouRuxqBean;

import java.util.List;

/**
 * A clan's income records, paged: what each was, its amount and when.
 */
public class ShouRuXQAdapter extends BaseQuickAdapter<ShouRuxqBean.DataBean.DataBeanx, BaseViewHolder> implements LoadMoreModule {

    public ShouRuXQAdapter(int layoutResId, List<ShouRuxqBean.DataBean.DataBeanx> list, Context context) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouRuxqBean.DataBean.DataBeanx item) {
        helper.setText(R.id.tv_income_content, item.getContent());
        // The plus sign is prefixed to the server's value as text, so an amount of 25.00 shows as
        // +25.00; no number is parsed.
        helper.setText(R.id.tv_income_money, "+" + item.getMoney());
        helper.setText(R.id.tv_income_time, item.getCreate_time());
    }
}

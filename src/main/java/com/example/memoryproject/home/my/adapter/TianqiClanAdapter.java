package com.example.memoryproject.home.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.MyClanListBean;

import java.util.List;

/**
 * The user's clans, one row each with its name and kind (personal or enterprise); pages load more.
 */
public class TianqiClanAdapter extends BaseQuickAdapter<MyClanListBean, BaseViewHolder> implements LoadMoreModule {

    public TianqiClanAdapter(List<MyClanListBean> list) {
        super(R.layout.item_tianqi_clan, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClanListBean item) {
        helper.setText(R.id.tv_clan_name, item.getClan_name());
        helper.setText(R.id.tv_clan_type, item.getClan_type() == 0 ? "宗亲联谊会" : "企业");
    }
}

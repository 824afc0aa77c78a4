/*
 * Binds FabulousBean items into item_fabulous cells. Each cell is labelled with a kind word
 * followed by the item id, and LoadMoreModule supports paging.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.FabulousBean;

import java.util.List;

/**
 * The works the user liked, one tile each, named by kind (album or note) and number.
 */
public class FabulousAdapter extends BaseQuickAdapter<FabulousBean, BaseViewHolder> implements LoadMoreModule {

    public FabulousAdapter(List<FabulousBean> data, Context context) {
        super(R.layout.item_fabulous, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FabulousBean item) {
        // p_type 1 picks the first label, and every other value picks the second. Example: p_type
        // 2 and id 15 give the second label, a space, then 15.
        holder.setText(R.id.tv_fabulous, (item.getP_type() == 1 ? "相册 " : "日记 ") + item.getId());
    }
}

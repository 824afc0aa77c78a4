/*
 * Binds MixtedBean items into item_mixted rows, showing only the title.
 */
package com.example.memoryproject.home.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.MixtedBean;

import java.util.List;

/**
 * Help questions, one row each.
 */
public class MixtedAdapter extends BaseQuickAdapter<MixtedBean, BaseViewHolder> {

    public MixtedAdapter(List<MixtedBean> data) {
        super(R.layout.item_mixted, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MixtedBean item) {
        // No click handling is set here. The host attaches any item listener through
        // BaseQuickAdapter.
        helper.setText(R.id.tv_mixted_title, item.getTitle());
    }
}

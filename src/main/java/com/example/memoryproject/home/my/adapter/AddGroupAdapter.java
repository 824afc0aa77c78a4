/*
 * Draws each GroupBean as one item_add_group row whose text is its js_name; the rows follow the
 * order of the list given to the constructor.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.GroupBean;

import java.util.List;

/**
 * The clan's positions to edit: the name (tv_select_group, tap to rename) and delete (iv_minus).
 */
public class AddGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public AddGroupAdapter(List<GroupBean> list, Context context) {
        super(R.layout.item_add_group, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        // Only the name is set here; the row's other views keep whatever their layout gives them.
        helper.setText(R.id.tv_select_group, item.getJs_name());
    }
}

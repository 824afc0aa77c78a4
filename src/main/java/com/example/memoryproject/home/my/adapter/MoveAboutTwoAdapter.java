package com.example.memoryproject.home.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.MoveAboutBean;

import java.util.List;

/**
 * A clan's activities, paged: name, place and start time in layout_content (opens the detail) and
 * a delete button (tv_select_function).
 */
public class MoveAboutTwoAdapter extends BaseQuickAdapter<MoveAboutBean, BaseViewHolder> implements LoadMoreModule {

    public MoveAboutTwoAdapter(List<MoveAboutBean> list, Context context) {
        super(R.layout.item_move_about, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoveAboutBean item) {
        helper.setText(R.id.tv_move_title, item.getTitle());
        helper.setText(R.id.tv_move_info, item.getSite() + "  " + item.getCreate_time());
    }
}

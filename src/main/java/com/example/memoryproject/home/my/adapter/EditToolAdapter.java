/*
 * Binds ChooseDialogData items into item_edit_tool cells. Each icon comes from a drawable resource
 * id and each label from the name.
 */
package com.example.memoryproject.home.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.ChooseDialogData;

import java.util.List;

/**
 * The tool row of the rich-text editors: one icon with its label per button.
 */
public class EditToolAdapter extends BaseQuickAdapter<ChooseDialogData, BaseViewHolder> {

    public EditToolAdapter(List<ChooseDialogData> list) {
        super(R.layout.item_edit_tool, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDialogData item) {
        // getIcon must give a drawable resource id, since that is what setImageResource takes.
        helper.setImageResource(R.id.iv_tool_icon, item.getIcon());
        helper.setText(R.id.tv_tool_name, item.getName());
    }
}

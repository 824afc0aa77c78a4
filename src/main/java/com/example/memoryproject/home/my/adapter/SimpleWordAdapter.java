/*
 * Puts each string of the list into tv_simple_word of an item_simple_word row, one line per entry.
 */
package com.example.memoryproject.home.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;

import java.util.List;

/** One line of text a row: the points of the enterprise upgrade. */
public class SimpleWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SimpleWordAdapter(List<String> list) {
        super(R.layout.item_simple_word, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string is shown as it is, and the list order is the display order.
        helper.setText(R.id.tv_simple_word, item);
    }
}

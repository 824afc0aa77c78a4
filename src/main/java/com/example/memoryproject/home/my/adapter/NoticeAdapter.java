/*
 * Binds each NoticeBean of a paged list into an item_notice row, turning the notice's HTML content
 * into plain text and showing its creation time as the server gives it.
 */
package com.example.memoryproject.home.my.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.NoticeBean;

import java.util.List;

/**
 * A clan's notices, paged: the text of each (announcement_text2, which opens it) and its time.
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(List<NoticeBean> list) {
        super(R.layout.item_notice, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // fromHtml strips the markup, and trim removes the whitespace it leaves at the ends, so a
        // paragraph-wrapped notice shows as bare text.
        helper.setText(R.id.announcement_text2, Html.fromHtml(String.valueOf(item.getContent())).toString().trim());
        helper.setText(R.id.announcement_time, item.getCreate_time());
    }
}

/*
 * Binds bill rows for a paged list and drives one preview ImageView that the screen owns. convert
 * parses each item's imgs JSON into picture paths, loads the first one under HOST into the row,
 * and gives the row a tap that loads the same URL into the preview and shows it. The preview's own
 * tap, set once in the constructor, hides it again.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.BillListBean;

import java.util.List;

/**
 * The bill notes of an activity, paged: amount, time and the first picture of each. A tap on a
 * row's picture shows it large in the screen's preview view; a tap on the preview hides it.
 */
public class BillAdapter extends BaseQuickAdapter<BillListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Picture paths from the server are joined to this prefix, e.g. "a/b.jpg" becomes HOST +
     * "a/b.jpg".
     */
    private static final String HOST = "https://test.app.example/";

    private final Context context;
    private final ImageView preview;

    public BillAdapter(List<BillListBean> list, Context context, ImageView preview) {
        super(R.layout.item_bill, list);
        this.context = context;
        this.preview = preview;
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean item) {
        helper.setText(R.id.tv_bill_money, item.getMoney() + "元");
        helper.setText(R.id.tv_bill_time, item.getCreate_time());
        List<String> pictures = item.getImgs() == null ? null : JSON.parseArray(item.getImgs(), String.class);
        ImageView picture = helper.getView(R.id.iv_bill);
        // Views are recycled, so a row without pictures must hide its image and a row with
        // pictures must show it again; otherwise a row could keep another bill's picture.
        if (pictures == null || pictures.isEmpty()) {
            picture.setVisibility(View.GONE);
            return;
        }
        final String url = HOST + pictures.get(0);
        picture.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).placeholder(R.drawable.ic_placeholder).into(picture);
        // The listener is reset on every bind, so a recycled view opens the picture of the bill it
        // shows now.
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).load(url).placeholder(R.drawable.ic_placeholder).into(preview);
                preview.setVisibility(View.VISIBLE);
            }
        });
    }
}

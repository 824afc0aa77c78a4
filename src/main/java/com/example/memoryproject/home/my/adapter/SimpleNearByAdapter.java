/*
 * Shows the likers of one nearby work, the zuser list of nearbybean.DataBean, one cell each with a
 * nickname and an avatar loaded by Glide.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.nearbybean;

import java.util.List;

/**
 * The users who like a nearby work: avatar and nickname each (item_nearby_man).
 */
public class SimpleNearByAdapter extends BaseQuickAdapter<nearbybean.DataBean.ZuserBean, BaseViewHolder> {

    private final Context context;

    /**
     * The layout passed in must hold tv_liker_name and iv_liker_avatar.
     */
    public SimpleNearByAdapter(int layoutResId, List<nearbybean.DataBean.ZuserBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, nearbybean.DataBean.ZuserBean item) {
        helper.setText(R.id.tv_liker_name, item.getNickname());
        ImageView avatar = helper.getView(R.id.iv_liker_avatar);
        // Unlike the template adapters, this one loads the avatar as given with no host prefix, so
        // the value must already be a full address.
        Glide.with(context).load(item.getAvatar()).into(avatar);
    }
}

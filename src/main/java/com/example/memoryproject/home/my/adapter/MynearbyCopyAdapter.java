/*
 * Binds nearby posts through BaseQuickAdapter, which calls convert once for each item it shows.
 * convert loads the post image by type from the album host and fills in the poster's nickname,
 * like count and avatar. It then sets up a horizontal nested RecyclerView that gets the whole
 * liker list. A tap on a liker in that nested list starts OthersInfoActivity with the liker's
 * user_id.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.home.my.bean.nearbybean;
import com.example.memoryproject.utils.CustomRoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MynearbyCopyAdapter extends BaseQuickAdapter<nearbybean.DataBean, BaseViewHolder> {
    private Context context;

    /**
     * The row layout is chosen by the caller and must contain every view id read in convert. The
     * context is kept for Glide and for starting activities.
     */
    public MynearbyCopyAdapter(int layoutResId, List<nearbybean.DataBean> data,  Context context) {
        super(layoutResId,data);
        this.context = context;

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, nearbybean.DataBean item) {
        CustomRoundAngleImageView  bodyimg = helper.getView(R.id.nearby_img);
        // Type 1 loads body and type 2 loads bj_img, each appended to the media host. Any other
        // type starts no load into this view.
        if (item.getType()==1){
            Glide.with(context).load("https://media.photoalbum.example/"+item.getBody()).into(bodyimg);
        }
        if (item.getType()==2){
            Glide.with(context).load("https://media.photoalbum.example/"+item.getBj_img()).into(bodyimg);
        }
        TextView headname = helper.getView(R.id.nearby_headname);
        headname.setText(""+item.getNickname()==null?headname.getText().toString():""+item.getNickname());
        TextView itemnumber = helper.getView(R.id.nearby_itemnumber);
        itemnumber.setText(""+item.getZan()==null?itemnumber.getText().toString():""+item.getZan());
        CircleImageView head = helper.getView(R.id.nearby_head);
        Glide.with(context).load((item.getAvatar())).into(head);
        RecyclerView recyclerView = helper.getView(R.id.rv_tianqi_list);
        // A new layout manager and adapter are created on every bind, so a recycled row always
        // shows the current item's likers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The full getZuser list is handed to SimpleNearByAdapter with item_nearby_man as the row
        // layout, rather than being cut to a fixed number of slots.
        BaseQuickAdapter<nearbybean.DataBean.ZuserBean, BaseViewHolder> adapter = new SimpleNearByAdapter(R.layout.item_nearby_man, item.getZuser(), context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The liker is fetched from the nested adapter at the tapped position, so it
                // matches the row that was touched.
                nearbybean.DataBean.ZuserBean liker = (nearbybean.DataBean.ZuserBean) adapter.getItem(position);
                Intent  intent=new Intent();
                intent.setClass(context, OthersInfoActivity.class);
                // The liker's user_id is sent as a String under "uid", so an id of 7 arrives as
                // "7".
                intent.putExtra("uid",""+liker.getUser_id());
                context.startActivity(intent);
            }
        });

    }

}

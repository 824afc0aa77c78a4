/*
 * Shows nearby posts in a RecyclerView, one row per entry of the caller's list. Each row has a
 * photo (type 1) or record (type 2) image loaded from the album host, the poster's nickname, like
 * count and avatar, and up to four likers in fixed avatar and nickname slots. onCreateViewHolder
 * inflates item_nearby, and Viewhoulder looks up every slot once. onBindViewHolder then fills
 * those slots from list.get(position) and attaches click listeners that start
 * PhotoDetailsActivity, RecordDetailsActivity or OthersInfoActivity with an id or user_id as a
 * String extra. getItemViewType gives each position its own view type, so a holder is only ever
 * reused for the position it was built for.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.home.my.activity.PhotoDetailsActivity;
import com.example.memoryproject.home.my.activity.RecordDetailsActivity;
import com.example.memoryproject.home.my.bean.nearbybean;

import java.util.ArrayList;

/**
 * Extends RecyclerView.Adapter directly, so the row layout, holder lookup and the per-count liker
 * slot logic are all written out by hand here.
 */
public class MynearbyAdapter extends RecyclerView.Adapter<MynearbyAdapter.Viewhoulder> {
    private Context context;
    /**
     * The caller's list itself, not a copy. Every bind and every click reads list.get(position)
     * from it at that moment, so the caller must notify the adapter after changing the list.
     */
    private ArrayList<nearbybean.DataBean> list;

    public MynearbyAdapter(Context context, ArrayList<nearbybean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public Viewhoulder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item_nearby layout whatever viewType is passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby, null);
        Viewhoulder viewhoulder = new Viewhoulder(view);
        return viewhoulder;
    }

    @Override
    public void onBindViewHolder(@NonNull Viewhoulder viewhoulder, int position) {
        // Type 1 is a photo post. Its body field is a path appended to the media host, so a body
        // of "p/1.jpg" loads the host prefix followed by p/1.jpg. Tapping that image opens
        // PhotoDetailsActivity.
        if (list.get(position).getType()==1){

            Glide.with(context).load("https://media.photoalbum.example/"+list.get(position).getBody()).into(viewhoulder.body);
            viewhoulder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, PhotoDetailsActivity.class);
                    // The id is sent under "id" as a String built by concatenation, so an id of 42
                    // arrives as "42" and the receiving activity has to read it as a string extra.
                    intent.putExtra("id",""+list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        // Type 2 is a record post, which uses bj_img instead of body and opens
        // RecordDetailsActivity. A row whose type is neither 1 nor 2 gets no post image and no
        // image click listener.
        if (list.get(position).getType()==2){

            Glide.with(context).load("https://media.photoalbum.example/"+list.get(position).getBj_img()).into(viewhoulder.bjimg);
            viewhoulder.bjimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, RecordDetailsActivity.class);
                    intent.putExtra("id",""+list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        viewhoulder.nickname.setText(""+list.get(position).getNickname()==null?viewhoulder.nickname.getText().toString():""+list.get(position).getNickname());
        viewhoulder.zan.setText(""+list.get(position).getZan()==null?viewhoulder.zan.getText().toString():""+list.get(position).getZan());
        // The avatar value is loaded exactly as given, with no host prefix, unlike the post images
        // above.
        Glide.with(context).load(list.get(position).getAvatar()).into(viewhoulder.avatar);
        viewhoulder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent=new Intent();
                intent.setClass(context, OthersInfoActivity.class);
                // The user's id goes under "uid", not "id", which is the key OthersInfoActivity is
                // started with everywhere in this adapter.
                intent.putExtra("uid",""+list.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        // The liker slots are chosen by getZuser().size(): 1, 2 or 3 likers fill that many slots
        // and hide the rest, and 4 or more fill all four. With 0 likers none of these branches
        // runs and the slots keep whatever the layout gives them. size() is called directly, so
        // getZuser must not return null.
        if (list.get(position).getZuser().size()==1){
            viewhoulder.zannickname1.setText(""+list.get(position).getZuser().get(0).getNickname()==null ?viewhoulder.zannickname1.getText().toString():""+list.get(position).getZuser().get(0).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(0).getAvatar()).into(viewhoulder.zanavator1);
            // INVISIBLE rather than GONE keeps the empty slots' space in the row, so the filled
            // slots stay in their places.
            viewhoulder.zanavator2.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname2.setVisibility(View.INVISIBLE);
            viewhoulder.zanavator3.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname3.setVisibility(View.INVISIBLE);
            viewhoulder. zanavator4.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname4.setVisibility(View.INVISIBLE);
            viewhoulder.zanavator1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    // The listener looks up the liker again at click time by position and index 0,
                    // so it uses whatever the list holds when the tap happens.
                    intent.putExtra("uid",""+list.get(position).getZuser().get(0).getUser_id());
                    context.startActivity(intent);
                }
            });

        }if(list.get(position).getZuser().size()==2){
            viewhoulder.zannickname1.setText(""+list.get(position).getZuser().get(0).getNickname()==null ?viewhoulder.zannickname1.getText().toString():""+list.get(position).getZuser().get(0).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(0).getAvatar()).into(viewhoulder.zanavator1);
            viewhoulder.zannickname2.setText(""+list.get(position).getZuser().get(1).getNickname()==null ?viewhoulder.zannickname2.getText().toString():""+list.get(position).getZuser().get(1).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(1).getAvatar()).into(viewhoulder.zanavator2);
            viewhoulder.zanavator3.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname3.setVisibility(View.INVISIBLE);
            viewhoulder. zanavator4.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname4.setVisibility(View.INVISIBLE);
            viewhoulder.zanavator1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(0).getUser_id());
                    context.startActivity(intent);
                }
            });
            viewhoulder.zanavator2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(1).getUser_id());
                    context.startActivity(intent);
                }
            });

        }if (list.get(position).getZuser().size()==3){
            viewhoulder.zannickname1.setText(""+list.get(position).getZuser().get(0).getNickname()==null ?viewhoulder.zannickname1.getText().toString():""+list.get(position).getZuser().get(0).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(0).getAvatar()).into(viewhoulder.zanavator1);
            viewhoulder.zannickname2.setText(""+list.get(position).getZuser().get(1).getNickname()==null ?viewhoulder.zannickname2.getText().toString():""+list.get(position).getZuser().get(1).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(1).getAvatar()).into(viewhoulder.zanavator2);
            viewhoulder.zannickname3.setText(""+list.get(position).getZuser().get(2).getNickname()==null ?viewhoulder.zannickname3.getText().toString():""+list.get(position).getZuser().get(2).getNickname());
            Glide.with(context).load(list.get(position).getZuser().get(2).getAvatar()).into(viewhoulder.zanavator3);
            viewhoulder. zanavator4.setVisibility(View.INVISIBLE);
            viewhoulder.zannickname4.setVisibility(View.INVISIBLE);
            viewhoulder.zanavator1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(0).getUser_id());
                    context.startActivity(intent);
                }
            });
            viewhoulder.zanavator2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(1).getUser_id());
                    context.startActivity(intent);
                }
            });
            viewhoulder.zanavator3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(2).getUser_id());
                    context.startActivity(intent);
                }
            });

        }
        // Only indexes 0 to 3 are shown. With 6 likers, for example, the likers at indexes 4 and 5
        // get no slot and no listener.
        if (list.get(position).getZuser().size()>=4){
        viewhoulder.zannickname1.setText(""+list.get(position).getZuser().get(0).getNickname()==null ?viewhoulder.zannickname1.getText().toString():""+list.get(position).getZuser().get(0).getNickname());
        Glide.with(context).load(list.get(position).getZuser().get(0).getAvatar()).into(viewhoulder.zanavator1);
        viewhoulder.zannickname2.setText(""+list.get(position).getZuser().get(1).getNickname()==null ?viewhoulder.zannickname2.getText().toString():""+list.get(position).getZuser().get(1).getNickname());
        Glide.with(context).load(list.get(position).getZuser().get(1).getAvatar()).into(viewhoulder.zanavator2);
        viewhoulder.zannickname3.setText(""+list.get(position).getZuser().get(2).getNickname()==null ?viewhoulder.zannickname3.getText().toString():""+list.get(position).getZuser().get(2).getNickname());
        Glide.with(context).load(list.get(position).getZuser().get(2).getAvatar()).into(viewhoulder.zanavator3);
        viewhoulder.zannickname4.setText(""+list.get(position).getZuser().get(3).getNickname()==null ?viewhoulder.zannickname4.getText().toString():""+list.get(position).getZuser().get(3).getNickname());
        Glide.with(context).load(list.get(position).getZuser().get(3).getAvatar()).into(viewhoulder.zanavator4);

        viewhoulder.zanavator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent=new Intent();
                intent.setClass(context, OthersInfoActivity.class);
                intent.putExtra("uid",""+list.get(position).getZuser().get(0).getUser_id());
                context.startActivity(intent);
            }
        });
        viewhoulder.zanavator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(1).getUser_id());
                    context.startActivity(intent);
            }
        });
        viewhoulder.zanavator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(2).getUser_id());
                    context.startActivity(intent);
            }
        });
        viewhoulder.zanavator4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent  intent=new Intent();
                    intent.setClass(context, OthersInfoActivity.class);
                    intent.putExtra("uid",""+list.get(position).getZuser().get(3).getUser_id());
                    context.startActivity(intent);
            }
        });
            // Within the four-or-more case, a like count of 0 hides all eight liker views even
            // though the liker list has entries. The listeners set above stay attached to the
            // invisible views.
            if (list.get(position).getZan()==0){
                viewhoulder.zanavator1.setVisibility(View.INVISIBLE);
                viewhoulder.zannickname1.setVisibility(View.INVISIBLE);
                viewhoulder.zanavator2.setVisibility(View.INVISIBLE);
                viewhoulder.zannickname2.setVisibility(View.INVISIBLE);
                viewhoulder.zanavator3.setVisibility(View.INVISIBLE);
                viewhoulder.zannickname3.setVisibility(View.INVISIBLE);
                viewhoulder. zanavator4.setVisibility(View.INVISIBLE);
                viewhoulder.zannickname4.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * An empty list yields no rows and onBindViewHolder is never called.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Since onCreateViewHolder ignores viewType, the distinct types only split the recycling
     * pools. For example, position 5 is only ever given a holder first created for type 5, so slot
     * visibility set for one position is never carried into another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The layout ids these fields bind to do not follow the field names (for example zanavator2
     * comes from nearby_headname). How onBindViewHolder uses each view is decided by the field,
     * not by the id's name.
     */
    public class Viewhoulder extends RecyclerView.ViewHolder {
        private ImageView bjimg,body;
        private TextView nickname, zan;
        private  ImageView avatar, zanavator1, zanavator2, zanavator3, zanavator4;
        private TextView zannickname1,zannickname2,zannickname3,zannickname4;
        /**
         * Each findViewById runs once per holder, and the result is reused on every later bind of
         * that holder.
         */
        public Viewhoulder(@NonNull View view) {
            super(view);
            bjimg=view.findViewById(R.id.noearby_rel);
            body=view.findViewById(R.id.noearby_rel);
            nickname = view.findViewById(R.id.nearby_itemnumber);
            zan = view.findViewById(R.id.noearby_rl);
            avatar=view.findViewById(R.id.nearby_head);
            zanavator1 = view.findViewById(R.id.nearby_head1);
            zannickname1=view.findViewById(R.id.nearby_line);
            zanavator2 = view.findViewById(R.id.nearby_headname);
            zannickname2=view.findViewById(R.id.nearby_swipe);
            zanavator3 = view.findViewById(R.id.nearby_headname1);
            zannickname3=view.findViewById(R.id.never);
            zanavator4 = view.findViewById(R.id.nearby_img);
            zannickname4=view.findViewById(R.id.noScroll);
        }
    }
}

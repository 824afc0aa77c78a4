/*
 * Shows picked LocalMedia items as image cells, loading each path with Glide into
 * item_simple_image. The host sets the list, the cap and a click listener. getItemCount trims the
 * list to the cap, so items beyond it stay in the list but are never shown, and a tap reports the
 * holder's current position.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a post, one cell each, at most selectMax of them; a tap on a cell goes
 * to the item listener.
 */
public class DomesticAdapter extends RecyclerView.Adapter<DomesticAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of nine cells. setSelectMax changes it.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public DomesticAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied, so the host calls a notify method after
     * changing it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 12 picked with selectMax 9 shows 9 cells. 4 picked shows 4.
        return Math.min(list.size(), selectMax);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getPath()).into(holder.image);
        // The position is read from the holder at tap time, not when the cell is bound. It stays
        // right after items move without a rebind, and it can be NO_POSITION (-1) for a holder
        // already removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rv_item);
        }
    }
}

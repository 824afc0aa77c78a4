/*
 * Shows GuanYuBean entries in a plain RecyclerView. item_guan_yu is inflated once for each holder,
 * and the nickname and mobile are bound on each bind. The constructor's list is kept and read
 * directly, so the host edits that list and notifies the adapter to refresh.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.GuanYuBean;

import java.util.List;

/**
 * The linked users, one row each with name and phone.
 */
public class GuanYuAdpter extends RecyclerView.Adapter<GuanYuAdpter.ViewHolder> {
    private final Context context;
    /**
     * Shared with the caller, not copied.
     */
    private final List<GuanYuBean> list;

    public GuanYuAdpter(Context context, List<GuanYuBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guan_yu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both fields are set on every bind, so a recycled holder never keeps another entry's
        // text.
        holder.name.setText(list.get(position).getNickname());
        holder.mobile.setText(list.get(position).getMobile());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_guanyu_name);
            mobile = itemView.findViewById(R.id.tv_guanyu_mobile);
        }
    }
}

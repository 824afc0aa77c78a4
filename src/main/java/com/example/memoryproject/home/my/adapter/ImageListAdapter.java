/*
 * Shows Notepad_TemplateBean items as thumbnails, loading each thumb with Glide into
 * item_image_list. A tap sends that template's thumb and id to the onClickImageView listener. The
 * host can set the listener at any time, and taps before then do nothing.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.Notepad_TemplateBean;

import java.util.ArrayList;

/**
 * A row of diary background templates; a tap hands the template's picture and id to the listener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    /**
     * Receives the tapped template's thumb and its id.
     */
    public interface onClickImageView {
        void setPosition(String thumb, int id);
    }

    private final Context context;
    private final ArrayList<Notepad_TemplateBean> templates;
    private onClickImageView listener;

    public ImageListAdapter(Context context, ArrayList<Notepad_TemplateBean> templates) {
        this.context = context;
        this.templates = templates;
    }

    public void setOnClickListener(onClickImageView listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The template is captured when the cell is bound, so a tap reports the bean bound to this
        // cell at that time. A rebind after a data change replaces it.
        Notepad_TemplateBean template = templates.get(position);
        Glide.with(context).load(template.getThumb()).into(holder.image);
        // The listener is checked at tap time, not at bind time, so setting it after the rows are
        // bound still takes effect.
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                listener.setPosition(template.getThumb(), template.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_template);
        }
    }
}

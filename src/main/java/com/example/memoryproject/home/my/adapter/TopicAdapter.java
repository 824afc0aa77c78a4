/*
 * Binds a list of TopicBean into item_topic cells, each with an icon and a title. The title equal
 * to selectTitle is drawn blue and the others dark grey. A tap hands the row's bean to the
 * registered OnItemClickListener.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.model.TopicBean;

import java.util.List;

/**
 * The row of topics over a clan's pages; the selected topic's title is shown in colour.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.Holder> {

    /**
     * Callback for a tapped topic; it receives the bean itself, not its position.
     */
    public interface OnItemClickListener {
        void onTopicItemClick(TopicBean bean);
    }

    private final Context context;
    private final List<TopicBean> topics;
    private OnItemClickListener listener;
    /**
     * Titles are compared by text, so two topics with the same title both show as selected.
     */
    private String selectTitle;

    public TopicAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This only stores the title; rows change colour when they are next bound, so callers refresh
     * the adapter after setting it.
     */
    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TopicBean bean = topics.get(position);
        holder.icon.setImageResource(bean.getIconRes());
        holder.title.setText(bean.getTitle());
        // TextUtils.equals tolerates null: a null selectTitle matches no titled topic, and it does
        // match a null title.
        holder.title.setTextColor(TextUtils.equals(bean.getTitle(), selectTitle) ? Color.parseColor("#1E88E5") : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so a listener set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onTopicItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_topic);
            title = view.findViewById(R.id.tv_topic);
        }
    }
}

/*
 * Feeds a GridView one TextView per name and reuses the recycled view when it is a TextView;
 * setSelectPosition marks one index and redraws, so only that cell turns accent-coloured.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.memoryproject.R;

import java.util.ArrayList;

/**
 * One row of category names for a GridView; the selected one is shown in the accent colour.
 */
public class OneLineAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> names;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public OneLineAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Without this the grid keeps the colours it has already drawn until it scrolls.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every property is set again below, because a reused view still carries the text and
        // colour of the row it showed before.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 16, 0, 16);
        text.setText(names.get(position));
        text.setTextColor(ContextCompat.getColor(context, position == selectPosition ? R.color.colorAccent : android.R.color.black));
        return text;
    }
}

/*
 * Shows ChatRoomBean items as item_chat_room rows. BaseQuickAdapter calls convert once for each
 * row it binds, and convert puts the room name into tv_room_name.
 */
package com.example.memoryproject.home.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.ChatRoomBean;

import java.util.List;

/**
 * The clan's chat rooms, one row each with the room's name.
 */
public class ChatRoomAdapter extends BaseQuickAdapter<ChatRoomBean, BaseViewHolder> {

    public ChatRoomAdapter(List<ChatRoomBean> data) {
        super(R.layout.item_chat_room, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomBean item) {
        // Only the name is bound. Any other view in item_chat_room keeps what the layout declares.
        helper.setText(R.id.tv_room_name, item.getRoom_name());
    }
}

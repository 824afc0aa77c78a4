/*
 * Runs one chat screen on top of a websocket service: it binds JWebSocketClientService to send,
 * and registers a broadcast receiver on "com.nwyp.tianqi.content" to receive. Outgoing text is
 * wrapped in JSON with the stored token and user id and handed to the bound service. Each incoming
 * broadcast carries a JSON string whose "data" becomes a ChatMessage, which is kept only if
 * belongsHere matches it to this conversation. send adds nothing to the list itself. The receiver
 * and the binding are both set up in onCreate and released in onDestroy.
 */
package com.example.memoryproject.home.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.im.JWebSocketClientService;
import com.example.memoryproject.model.ChatMessage;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: one conversation, with a user ("receive_id" = the user's id) or, from SodalityChatActivity
 * ("fromSodalityChat"), with a clan's chat room ("receive_id" = the room's id); "nickname" is the
 * title. Typed messages go out through the chat service; the conversation's messages come back
 * through the service's broadcast, the user's own ones too.
 */
public class MyChatActivity extends AppCompatActivity {

    /**
     * The adapter's backing list; it starts empty each time the screen opens, and only the
     * receiver appends to it.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private BaseQuickAdapter<ChatMessage, BaseViewHolder> adapter;
    private RecyclerView rvChat;
    private EditText etChat;

    /**
     * Null until the binding connects and again after a disconnect; while it is null, send does
     * nothing and leaves the typed text in the box.
     */
    private JWebSocketClientService chatService;
    private boolean fromSodalityChat;
    /**
     * The peer: another user's id, or a room's id in room mode; 0 when the extra is missing.
     */
    private int receiveId;
    /**
     * Decides which side of the screen a message is drawn on and which messages count as part of
     * this conversation.
     */
    private int currentUserId;
    private String token;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            chatService = ((JWebSocketClientService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chatService = null;
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a JSON string; a message that fails the code-200 check or has no data
            // is dropped silently.
            JSONObject json = JSON.parseObject(intent.getStringExtra("message"));
            JSONObject data = json.getJSONObject("data");
            if (json.getIntValue("code") != 200 || data == null) {
                return;
            }
            ChatMessage message = data.toJavaObject(ChatMessage.class);
            // msg names the kind of chat ("qunliao" in room mode, "danliao" one-to-one), the same
            // values that send puts out.
            if (belongsHere(json.getString("msg"), message)) {
                messages.add(message);
                // Refreshes the whole list for each message, then scrolls so that the newest, last
                // row is visible.
                adapter.notifyDataSetChanged();
                rvChat.scrollToPosition(messages.size() - 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        StatusBarUtils.setStatusBar(this);
        fromSodalityChat = getIntent().getBooleanExtra("fromSodalityChat", false);
        receiveId = getIntent().getIntExtra("receive_id", 0);
        currentUserId = SpUtils.getInt(MyApp.getContext(), "current_user_id");
        token = SpUtils.getString(MyApp.getContext(), "token");

        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.tv_common_save).setVisibility(View.GONE);
        findViewById(R.id.ll_common_back).setOnClickListener(v -> finish());
        etChat = findViewById(R.id.et_chat);
        rvChat = findViewById(R.id.rv_chat);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_chat_message, messages) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ChatMessage item) {
                // Own messages align to the end edge and others to the start, decided by comparing
                // send_id with the signed-in id.
                int gravity = item.getSend_id() == currentUserId ? Gravity.END : Gravity.START;
                ((TextView) helper.getView(R.id.tv_chat_name)).setGravity(gravity);
                ((TextView) helper.getView(R.id.tv_chat_content)).setGravity(gravity);
                helper.setText(R.id.tv_chat_name, item.getSend_nickname());
                helper.setText(R.id.tv_chat_content, item.getContent());
            }
        };
        rvChat.setAdapter(adapter);
        findViewById(R.id.tv_chat_send).setOnClickListener(v -> send());

        // Registered for the whole life of the screen rather than only while it is visible, so
        // messages that arrive while it is in the background are still added.
        registerReceiver(receiver, new IntentFilter("com.nwyp.tianqi.content"));
        // BIND_AUTO_CREATE starts the service if it is not already running; chatService is set
        // later, asynchronously, in onServiceConnected.
        bindService(new Intent(this, JWebSocketClientService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** A room's messages are those sent to the room; a user's, those between that user and this one. */
    private boolean belongsHere(String msg, ChatMessage message) {
        if (fromSodalityChat) {
            return "qunliao".equals(msg) && message.getReceive_id() == receiveId;
        }
        // Example: with receiveId 5 and currentUserId 9, a danliao message 5→9 or 9→5 is kept and
        // 5→7 is not. && binds tighter than ||, so each direction forms one group.
        return "danliao".equals(msg)
                && (message.getSend_id() == receiveId && message.getReceive_id() == currentUserId
                || message.getSend_id() == currentUserId && message.getReceive_id() == receiveId);
    }

    private void send() {
        // Trimmed, so input made only of whitespace counts as empty and is not sent.
        String content = etChat.getText().toString().trim();
        if (TextUtils.isEmpty(content) || chatService == null) {
            return;
        }
        // These field names mirror the ones read back from broadcasts: send_id and receive_id,
        // with msg choosing room or one-to-one.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("msg", fromSodalityChat ? "qunliao" : "danliao");
        json.put("send_id", currentUserId);
        json.put("receive_id", receiveId);
        json.put("content", content);
        chatService.sendMessage(json.toJSONString());
        // Cleared as soon as the text is handed to the service, before any echo arrives.
        etChat.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unbindService(connection);
    }
}

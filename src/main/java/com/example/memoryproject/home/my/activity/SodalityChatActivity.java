/*
 * Lists a clan's chat rooms and opens the chosen room in MyChatActivity. onCreate binds the views
 * and sets the status bar, then initView reads the token and the clan id from preferences,
 * attaches the adapter and loads the rooms. loadChatRooms replaces the whole list with each
 * successful response, whether it comes from the first load or a pull-to-refresh. A tapped room
 * passes its id and name to the chat screen as extras. onDestroy releases the ButterKnife
 * bindings.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.adapter.ChatRoomAdapter;
import com.example.memoryproject.model.ChatRoomBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/*
* 社团聊天页面
* */
@SuppressLint("NonConstantResourceId")
public class SodalityChatActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.rv_chat_room)
    RecyclerView rv_chat_room;
    @BindView(R.id.sp_chat_room)
    SwipeRefreshLayout sp_chat_room;

    /**
     * Set to this activity in initView and used to build the chat intent from the item-click
     * listener.
     */
    private Context context;
    /**
     * Passed to the adapter in initView. Each successful load empties and refills this list.
     */
    private List<ChatRoomBean> roomList = new ArrayList<>();
    private ChatRoomAdapter adapter;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Read from the "manager_id" preference and not from the intent.
     */
    private int clanId;
    /**
     * Read once in initView, so later loads keep sending the same token.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sodality_chat);
        //绑定注入视图
        unbinder = ButterKnife.bind(SodalityChatActivity.this);
        //设置流体沉浸式状态栏
        StatusBarUtils.setStatusBar(SodalityChatActivity.this);
        //初始化视图
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        unbinder.unbind();
    }

    //初始化视图
    private void initView() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("选择聊天室");
        context = SodalityChatActivity.this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_chat_room.setLayoutManager(layoutManager);
        adapter = new ChatRoomAdapter(roomList);

        rv_chat_room.setAdapter(adapter);
        loadChatRooms();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The extras give the chat screen the room id as receive_id, the room name as
                // nickname and the fromSodalityChat flag set to true.
                ChatRoomBean chatRoomBean = (ChatRoomBean) adapter.getItem(position);
                Intent intent = new Intent(context, MyChatActivity.class);
                intent.putExtra("fromSodalityChat", true);
                intent.putExtra("receive_id", chatRoomBean.getId());
                intent.putExtra("nickname", chatRoomBean.getRoom_name());
                startActivity(intent);
            }
        });
        sp_chat_room.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh reloads the rooms. The indicator is cleared when the request is sent,
        // not when the response arrives.
        sp_chat_room.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChatRooms();
                sp_chat_room.setRefreshing(false);
            }
        });
    }


    //加载聊天室
    private void loadChatRooms() {
        // Posts with the token header and clan_id. Only code 200 changes the list, and any other
        // code leaves the current rooms shown.
        Request request
                = OkGo.post("https://api.clanbook.example/api/Room_list/selList");
        request.tag(this);
        request.headers("token", token);
        request.params("clan_id", clanId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject json = JSON.parseObject(response.body());
                int code = json.getIntValue("code");
                if (code == 200) {
                    // Here data is the room array itself, with no paging wrapper.
                    JSON jsonArray = json.getJSONArray("data");
                    List<ChatRoomBean> rooms = JSON.parseArray(
                            jsonArray.toJSONString(), ChatRoomBean.class);
                    // Clearing before adding makes each load a full replacement, so refreshing
                    // never duplicates rooms.
                    roomList.clear();
                    roomList.addAll(rooms);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ll_common_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_common_back) {
            finish();
        }
    }
}

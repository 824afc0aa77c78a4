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

import d.a.a.e_2;
import d.f.a.c.a.i.d_2;
import d.q.a.f_2;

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

    private Context context;
    /**
     * The adapter is built on this list, so it is refilled in place and then notified.
     */
    private List<ChatRoomBean> roomList = new ArrayList<>();
    private ChatRoomAdapter adapter;
    private Unbinder unbinder;

    private int clanId;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sodality_chat);
        //绑定注入视图
        unbinder = ButterKnife.a(SodalityChatActivity.this);
        //设置流体沉浸式状态栏
        StatusBarUtils.setStatusBar(SodalityChatActivity.this);
        //初始化视图
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        unbinder.a();
    }

    //初始化视图
    private void initView() {
        // token and clan_id are read once here. Every later refresh reuses these values.
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "clan_id");
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("选择聊天室");
        context = SodalityChatActivity.this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_chat_room.setLayoutManager(layoutManager);
        adapter = new ChatRoomAdapter(roomList);

        rv_chat_room.setAdapter(adapter);
        loadChatRooms();

        // Opens the chat with the room id as receive_id and the room name as nickname.
        // fromSodalityChat is set to true.
        adapter.setOnItemClickListener(new d_2() {
            @Override
            public void onItemClick(d.f.a.c.a.b_2<?, ?> adapter, View view, int position) {
                ChatRoomBean chatRoomBean = (ChatRoomBean) adapter.getItem(position);
                Intent intent = new Intent(context, MyChatActivity.class);
                intent.putExtra("fromSodalityChat", true);
                intent.putExtra("receive_id", chatRoomBean.getId());
                intent.putExtra("nickname", chatRoomBean.getRoom_name());
                startActivity(intent);
            }
        });
        sp_chat_room.setColorSchemeResources(R.color.blue);
        sp_chat_room.setOnRefreshListener(new SwipeRefreshLayout.j() {
            @Override
            public void a() {
                loadChatRooms();
                // The spinner is turned off right away, before the request returns.
                sp_chat_room.setRefreshing(false);
            }
        });
    }


    //加载聊天室
    private void loadChatRooms() {
        d.p.a.k.c.d_2 request
                = d.p.a.a_2.l("https://api.clanbook.example/api/Room_list/selList");
        request.x(this);
        ((d.p.a.k.b_2) request).s("token", token);
        ((d.p.a.k.b_2) request).v("clan_id", clanId);
        ((d.p.a.k.b_2) request).d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 parseObject = d.a.a.a_2.i(response.a());
                int code = parseObject.v("code");
                if (code == 200) {
                    d.a.a.a_2 jsonArray = parseObject.x("data");
                    List<ChatRoomBean> roomList1 = d.a.a.a_2.h(
                            jsonArray.a(), ChatRoomBean.class);
                    // The list is replaced only on code 200. On any other code the old rooms stay
                    // on screen.
                    roomList.clear();
                    roomList.addAll(roomList1);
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

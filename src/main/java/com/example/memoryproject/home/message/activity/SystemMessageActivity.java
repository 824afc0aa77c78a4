package com.example.memoryproject.home.message.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.example.memoryproject.home.my.adapter.SysMsgAdapter;
import com.example.memoryproject.model.SystemMessagesBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import d.a.a.e_2;
import d.f.a.c.a.i.h_2;
import d.p.a.d.c_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource ids appear in switch cases and ButterKnife annotations, and lint flags that because ids
 * are not constant in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class SystemMessageActivity extends AppCompatActivity {


    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.sp_sys)
    SwipeRefreshLayout sp_sys;
    @BindView(R.id.rv_sys)
    RecyclerView rv_sys;

    private Unbinder unbinder;
    private Context context;
    private String token;
    private SysMsgAdapter adapter;
    /**
     * This is the instance handed to the adapter in initView. The load callback only clears and
     * appends to it and never replaces it.
     */
    private List<SystemMessagesBean> messages = new ArrayList<>();
    /**
     * The next page to request, starting at 1. A refresh or a resume sets it back to 1.
     */
    private int page = 1;
    private boolean isLastPage = false;

    @OnClick({R.id.ll_common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("系统消息");
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_sys.setLayoutManager(linearLayoutManager);
        sp_sys.setColorSchemeResources(R.color.blue);
        adapter = new SysMsgAdapter(messages);
        rv_sys.setAdapter(adapter);
        // A pull resets to page 1 and reloads with clearing. The spinner is turned off right after
        // the request is queued, not when the reply comes.
        sp_sys.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMessages(true);
                adapter.getLoadMoreModule().p();
                sp_sys.setRefreshing(false);
            }
        });
        adapter.getLoadMoreModule().w(new h_2() {
            @Override
            public void a() {
                // Example: after a refresh loads page 1, this callback requests page 2. page is
                // incremented even when isLastPage is set, and only a refresh or a resume resets
                // it.
                page++;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().p();
                    loadMessages(false);
                } else {
                    adapter.getLoadMoreModule().q();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 every time the screen comes back, including the first time after
        // onCreate, so the first fetch happens here.
        super.onResume();
        page = 1;
        loadMessages(true);
    }


    private void loadMessages(boolean isRefresh) {
        d_2 request = d.p.a.a_2.a("https://test.app-host.example/api/system_messages/selMess");
        request.x(this);
        request.s("token", token);
        request.v("page", page);
        request.d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 result = d.a.a.a_2.i(response.a());
                if (result.v("code") == 200) {
                    e_2 data = result.y("data");
                    List<SystemMessagesBean> list = d.a.a.a_2.h(data.x("data").a(), SystemMessagesBean.class);
                    // The list is cleared only when the reply arrives, so old rows stay visible
                    // until then. A reply with a code other than 200 leaves them untouched.
                    if (isRefresh) {
                        messages.clear();
                    }
                    // isLastPage is recomputed from each reply and decides whether the next
                    // load-more sends a request.
                    isLastPage = PageUtils.getInstance().isLastPage(data.v("last_page"), data.z("current_page"));
                    messages.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

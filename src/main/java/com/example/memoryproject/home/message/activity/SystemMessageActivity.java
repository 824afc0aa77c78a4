/*
 * Shows a paged list of system messages fetched from the server with the stored token. Each load
 * requests one page. On a code 200 answer it appends that page's items to messages, the list
 * handed to the adapter, and records whether that page was the last one. onResume and a swipe
 * refresh both reset page to 1 and load with clearing. The adapter's load-more callback advances
 * page and loads without clearing until isLastPage is set.
 */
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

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
     * The list given to the adapter when it is built; loadMessages clears it on refresh, appends
     * to it, then calls notifyDataSetChanged.
     */
    private List<SystemMessagesBean> messages = new ArrayList<>();
    /**
     * Server page number sent with each request; 1 is the first page, so refresh and onResume set
     * it back to 1 before loading.
     */
    private int page = 1;
    /**
     * Set from the last good answer's last_page and current_page; once true, load more ends
     * instead of requesting.
     */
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
        sp_sys.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request runs asynchronously, so the load-more state and the refresh spinner
                // are reset here at once, not when the answer arrives.
                page = 1;
                loadMessages(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                sp_sys.setRefreshing(false);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the check, so it also grows on calls that end in
                // loadMoreEnd; the next refresh or onResume sets it back to 1.
                page++;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadMessages(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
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
        super.onResume();
        // Runs on each return to the screen, and also right after onCreate, so the list reloads
        // from page 1 every time the screen becomes visible.
        page = 1;
        loadMessages(true);
    }


    private void loadMessages(boolean isRefresh) {
        Request request = OkGo.get("https://test.app-host.example/api/system_messages/selMess");
        request.tag(this);
        request.headers("token", token);
        request.params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject result = JSON.parseObject(response.body());
                // Any other code leaves messages and isLastPage as they were.
                if (result.getIntValue("code") == 200) {
                    JSONObject data = result.getJSONObject("data");
                    // The items sit at data.data; the outer data object also carries the paging
                    // fields read below.
                    List<SystemMessagesBean> list = JSON.parseArray(data.getJSONArray("data").toJSONString(), SystemMessagesBean.class);
                    // Clearing only after a good answer keeps the old list on screen until the new
                    // page 1 arrives.
                    if (isRefresh) {
                        messages.clear();
                    }
                    isLastPage = PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"));
                    messages.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

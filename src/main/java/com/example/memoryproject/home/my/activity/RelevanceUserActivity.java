/*
 * Shows a list of GuanYuBean items fetched from the server and offers a button that opens
 * AddNewUserActivity. initView attaches a GuanYuAdpter over dataList to the RecyclerView and then
 * calls loadData. loadData requests the list with the stored token and, on code 200, replaces the
 * contents of dataList and refreshes the adapter. Pulling the SwipeRefreshLayout repeats loadData.
 */
package com.example.memoryproject.home.my.activity;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.GuanYuAdpter;
import com.example.memoryproject.home.my.bean.GuanYuBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class RelevanceUserActivity extends AppCompatActivity {
    private GuanYuAdpter adapter;
    /**
     * Handed to the adapter in initView and filled in place by loadData.
     */
    private List<GuanYuBean> dataList = new ArrayList<>();
    @BindView(R.id.ru_adduser)
    TextView mRuAdduser;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_relevance_user);
        ButterKnife.bind(this);
        initView();
    }

    private void loadData() {
        OkGo.<String>get("https://test.server.example/api/relevance/selList")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getIntValue("code") == 200) {
                            // The list is cleared before adding, so a reload replaces the items
                            // instead of appending. A non-200 code keeps the previous items.
                            dataList.clear();
                            // data must be a JSON array of GuanYuBean objects. It is turned back
                            // into a JSON string and parsed into beans.
                            dataList.addAll(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), GuanYuBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        this.swipeRefreshLayout = findViewById(R.id.guanlian_swip);
        this.recyclerView = findViewById(R.id.guanlian_recy);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadData runs, since the response callback calls
        // notifyDataSetChanged on it.
        this.adapter = new GuanYuAdpter(this, this.dataList);
        this.recyclerView.setAdapter(this.adapter);
        loadData();
        this.swipeRefreshLayout.measure(0, 0);
        this.swipeRefreshLayout.setRefreshing(true);
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // Each pull reloads the whole list. The spinner is hidden right after the request is
        // queued, not when the response arrives.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RelevanceUserActivity.this.loadData();
                RelevanceUserActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.ru_adduser)
    public void onClick(View view) {
        // Only the add button is bound to this handler, and the id check ignores any other view.
        if (view.getId() != R.id.ru_adduser) {
            return;
        }
        startActivity(new Intent(this, AddNewUserActivity.class));
    }
}

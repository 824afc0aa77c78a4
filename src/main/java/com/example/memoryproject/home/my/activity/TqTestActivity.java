/*
 * Shows a paged list of lineage entries. initView creates the adapter, starts the first page load
 * and registers a load-more listener. Each load-more event increases page and calls
 * loadLineage(false), which appends the results; the first load replaces the data instead. After
 * each successful page, PageUtils uses last_page and current_page to decide whether load-more ends
 * or completes.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.LineageAdapter;
import com.example.memoryproject.model.LineageBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TqTestActivity extends AppCompatActivity {

    @BindView(R.id.rv_lineage)
    RecyclerView rvLineage;
    @BindView(R.id.refresh_lineage)
    SwipeRefreshLayout refreshLineage;

    /**
     * Given to the adapter as its initial empty list; the first reply replaces the adapter's data
     * through setNewInstance.
     */
    private List<LineageBean> lineages;

    private LineageAdapter adapter;

    /**
     * Starts at 1 and is sent as the "page" parameter. It is read when each request is built.
     */
    private int page = 1;

    /**
     * isFirstLoad set to true replaces the adapter's data; false appends to it.
     */
    private void loadLineage(final boolean isFirstLoad) {
        String token = SpUtils.getString(MyApp.getContext(), "token");
        String url = "https://api.server.example/api/clan/myClan";
        OkGo.<String>get(url)
                .tag(this)
                .headers("token", token)
                .params("uid", 255)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject json = JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            // The list is nested: data.data holds the array, and data also carries
                            // last_page and current_page.
                            List<LineageBean> lineageBeans = JSON.parseArray(data.getJSONArray("data").toJSONString(), LineageBean.class);
                            if (isFirstLoad) {
                                adapter.setNewInstance(lineageBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(lineageBeans);
                            }
                            // loadMoreEnd stops further load-more events. loadMoreComplete lets
                            // the next scroll to the end fire onLoadMore again.
                            if (PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"))) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void initView() {
        lineages = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        loadLineage(true);
        rvLineage.setLayoutManager(layoutManager);
        adapter = new LineageAdapter(lineages, this);
        rvLineage.setAdapter(adapter);
        // Each load-more event advances page by one and loads that page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the request, so after page 1 the first load-more asks
                // for page 2.
                page += 1;
                Logger.d(page + ">>>>>>>>>>>>>>>前");
                loadLineage(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lineage);
        // Must come after setContentView and before initView, which uses rvLineage.
        ButterKnife.bind(this);
        initView();
    }
}

/*
 * Shows the clan's income records in a paged list, with the total amount above it. initData sets
 * up the RecyclerView with a ShouRuXQAdapter over bills and loads page 1. Each load-more event
 * from the adapter's load-more module increments page and calls loadBills again. loadBills appends
 * that page's records and tells the module whether more pages remain.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.ShouRuXQAdapter;
import com.example.memoryproject.home.my.bean.ShouRuxqBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class RevenueBillsActivity extends AppCompatActivity {
    @BindView(R.id.revenue_back)
    ImageView revenue_back;

    /**
     * The list grows by one page per successful load and is never cleared, so it holds every page
     * fetched so far.
     */
    private final List<ShouRuxqBean.DataBean.DataBeanx> bills = new ArrayList<>();
    private ShouRuXQAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1 and is incremented before each
     * load-more request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_revenue_bills);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initData();
    }

    /** The clan's (manager_id) income records of all months, a page at a time, and their total. */
    private void initData() {
        RecyclerView recyclerView = findViewById(R.id.revenue_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShouRuXQAdapter(R.layout.shouruitem, bills, this);
        recyclerView.setAdapter(adapter);
        // Example: after page 1 loads, reaching the end of the list sets page to 2 and requests
        // it. The response then calls loadMoreEnd or loadMoreComplete on the module.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadBills();
        });
        loadBills();
    }

    private void loadBills() {
        OkGo.<String>get("https://api.clanbook.example/api/clanmoney_caozuo/caozuoList")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .params("clan_id", SpUtils.getInt(MyApp.getContext(), "manager_id"))
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // A non-200 code leaves bills, the total and the load-more state as they
                        // were.
                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            ((TextView) findViewById(R.id.revenue_total)).setText(data.getString("zong_money"));
                            bills.addAll(JSON.parseArray(data.getJSONArray("data").toJSONString(), ShouRuxqBean.DataBean.DataBeanx.class));
                            adapter.notifyDataSetChanged();
                            // last_page arrives as an int and current_page as a string, and
                            // PageUtils compares them. loadMoreEnd stops further load-more events,
                            // while loadMoreComplete allows the next one.
                            if (PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"))) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.revenue_back)
    public void onClick(View view) {
        if (view.getId() != R.id.revenue_back) {
            return;
        }
        finish();
    }
}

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
import com.example.memoryproject.utils.SpUtils;

import d.a.a.e_2;
import d.f.a.c.a.i.h_2;
import d.p.a.d.c_2;
import d.p.a.j.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class TqTestActivity extends AppCompatActivity {

    @BindView
    RecyclerView rvLineage;
    @BindView
    SwipeRefreshLayout refreshLineage;

    private List<LineageBean> lineages;

    private LineageAdapter adapter;

    /**
     * This is the page number sent with each request. It starts at 1.
     */
    private int page = 1;

    /**
     * When isFirstLoad is true, the adapter's data is replaced with the fetched page; otherwise
     * the page is appended. The list is read from data.data inside the response.
     */
    private void loadLineage(final boolean isFirstLoad) {
        String token = SpUtils.getString(MyApp.getContext(), "token");
        String url = "https://api.server.example/api/clan/myClan";
        d.p.a.a_2.<String>a(url)
                .x(this)
                .s("token", token)
                .v("uid", 255)
                .v("page", page)
                .d(new c_2() {
                    @Override
                    public void c(d_2<String> response) {
                        String body = response.a();
                        e_2 json = d.a.a.a_2.i(body);
                        if (json.v("code") == 200) {
                            e_2 data = json.y("data");
                            List<LineageBean> lineageBeans = d.a.a.a_2.h(data.x("data").a(), LineageBean.class);
                            if (isFirstLoad) {
                                adapter.setNewInstance(lineageBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(lineageBeans);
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
        // Each load-more event advances page by one. loadLineage reads page on its next call.
        adapter.getLoadMoreModule().w(new h_2() {
            @Override
            public void a() {
                page += 1;
                f_2.c(page + ">>>>>>>>>>>>>>>前");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lineage);
        ButterKnife.bind(this);
        initView();
    }
}

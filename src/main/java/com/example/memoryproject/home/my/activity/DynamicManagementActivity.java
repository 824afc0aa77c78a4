package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.n;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.MgClanAdapter;
import com.example.memoryproject.model.LifeTrendsBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import d.a.a.e_2;
import d.f.a.c.a.i.h_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态管理
 */
@SuppressLint("NonConstantResourceId")
public class DynamicManagementActivity extends AppCompatActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sp_fresh)
    SwipeRefreshLayout spFresh;

    private MgClanAdapter adapter;
    private Context context;

    /**
     * Page numbers start at 1; refresh and onResume both reset to 1.
     */
    private int pageNum = 1;
    /**
     * Holds isLastPage's result, so true means the last page was reached and load-more stops.
     */
    private boolean hasMoreData = false;

    private List<LifeTrendsBean> dataList = new ArrayList<>();
    private String token;
    private int clanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_management);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = this;
        // token and clanId are read before any loadData call; onResume runs after onCreate, so
        // they are set by the first request.
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "clan_id");
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("动态管理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        adapter = new MgClanAdapter(dataList, context);
        rvList.setAdapter(adapter);
        spFresh.setColorSchemeResources(R.color.blue);

        spFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is reloaded with flag true, so the list is replaced when the response
                // arrives.
                pageNum = 1;
                loadData(true);
                adapter.getLoadMoreModule().p();
                // The spinner is hidden right away, not when the response comes back.
                spFresh.setRefreshing(false);
            }

        });

        adapter.getLoadMoreModule().w(new h_2() {
            @Override
            public void a() {
                // 上啦加载，每次加载就自增
                pageNum += 1;
                if (!hasMoreData) {
                    adapter.getLoadMoreModule().p();

                    loadData(false);
                } else {
                    adapter.getLoadMoreModule().q();
                }
            }
        });
        // 添加每项的点击事件
        adapter.addChildClickViewIds(R.id.tv_select_agree, R.id.tv_select_delete, R.id.rl_wrap_tainqi);

        adapter.setOnItemChildClickListener(new d.f.a.c.a.i.b_2() {
            @Override
            public void a(d.f.a.c.a.b_2 baseQuickAdapter, View view, int position) {
                LifeTrendsBean item = (LifeTrendsBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    // 同意点击
                    case R.id.tv_select_agree:
                        // Per handleAudit, 2 approves and 1 rejects.
                        handleAudit(item.getId(), 2, position);
                        break;

                    // 拒绝点击
                    case R.id.tv_select_delete:
                        handleAudit(item.getId(), 1, position);
                        break;

                    // 详情点击
                    case R.id.rl_wrap_tainqi:
                        // 跳转到详情界面
                        Intent intent = new Intent(context, DynamicDetailActivity.class);
                        // The key must match what DynamicDetailActivity reads; the item travels as
                        // a Serializable extra.
                        intent.putExtra("Dynamic_listBean", item);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 拒绝或者同意
     * @param id
     * @param type 1 拒绝 2同意
     */
    private void handleAudit(int id, int type, int position) {
        d_2 get = d.p.a.a_2.a("https://content.example/api/dynamic/guanLi");
        get.x(this);
        d_2 params = (d_2) get;
        params.s("token", token);
        params.v("id", id);
        d_2 params1 = (d_2) params;
        params1.v("type", type);

        ((d.p.a.k.a_2) params1).d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                int code = jsonObject.v("code");
                // Any code other than 200 is ignored without a message, and the row stays.
                if (code == 200) {
                    n.l(type == 1 ? "成功拒绝" : "审核通过");
                    // 处理成功后从列表移除
                    adapter.removeAt(position);
                    return;
                }
            }
        });
    }

    private void loadData(boolean flag) {
        d_2 get = d.p.a.a_2.a("https://content.example/api/dynamic/list");
        get.x(this);
        d_2 params = (d_2) get;
        params.s("token", token);
        params.v("clan_id", this.clanId);
        params.v("page", pageNum);
        d_2 params1 = (d_2) params;
        // type is always 1 for this list.
        params1.v("type", 1);
        ((d.p.a.k.a_2) params1).d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                int code = jsonObject.v("code");
                if (code == 200) {
                    e_2 obj = jsonObject.y("data");
                    List<LifeTrendsBean> list = d.a.a.a_2.h(obj.x("data").a(), LifeTrendsBean.class);
                    // flag true replaces the list with page 1; false appends the next page.
                    if (flag) {
                        dataList.clear();
                    }
                    // Compares last_page with current_page; the result decides whether load-more
                    // keeps requesting.
                    hasMoreData = PageUtils.getInstance().isLastPage(obj.v("last_page"), obj.z("current_page"));
                    dataList.addAll(list);
                    // 数据更新
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    @OnClick({R.id.ll_common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and replaces the list, so changes made
        // elsewhere show up.
        pageNum = 1;
        loadData(true);
    }
}

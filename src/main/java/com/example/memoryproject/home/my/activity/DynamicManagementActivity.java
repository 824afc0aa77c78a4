/*
 * Lists the clan's posts from a paged endpoint in a RecyclerView, with pull-to-refresh and
 * load-more. Each row offers agree and reject, which call the audit endpoint and remove the row
 * when the reply code is 200. Tapping a row opens DynamicDetailActivity with that post. pageNum
 * and isLastPage are shared by refresh, load-more and loadData. onResume reloads page 1 every time
 * the screen is shown, after onCreate has built the adapter.
 */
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

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.MgClanAdapter;
import com.example.memoryproject.model.LifeTrendsBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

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
     * Page to request next: reset to 1 by refresh and onResume, raised by load-more.
     */
    private int pageNum = 1;
    /**
     * Set from each successful list reply through PageUtils; once it is true, load-more sends no
     * more requests.
     */
    private boolean isLastPage = false;

    /**
     * Rows shown by the adapter: cleared on refresh, appended on load-more.
     */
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
        // Token and clan id are read each time the screen is created.
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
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
                // Refresh restarts at page 1 and replaces the list. The spinner is hidden right
                // away, not when the reply arrives.
                pageNum = 1;
                loadData(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                spFresh.setRefreshing(false);
            }

        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 上啦加载，每次加载就自增
                pageNum += 1;
                // pageNum rises even when isLastPage is true. For example, if the last reply was
                // page 3 of 3, a further load-more makes pageNum 4, sends nothing and marks the
                // list ended; the next refresh or onResume sets it back to 1.
                if (!isLastPage) {
                    // loadMoreComplete is called before the request is sent, not after its reply.
                    adapter.getLoadMoreModule().loadMoreComplete();

                    loadData(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        // 添加每项的点击事件
        adapter.addChildClickViewIds(R.id.tv_select_agree, R.id.tv_select_delete, R.id.rl_wrap_tainqi);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LifeTrendsBean item = (LifeTrendsBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    // 同意点击
                    case R.id.tv_select_agree:
                        // Agree sends type 2 and reject sends type 1.
                        handleAudit(item.getId(), 2);
                        break;

                    // 拒绝点击
                    case R.id.tv_select_delete:
                        handleAudit(item.getId(), 1);
                        break;

                    // 详情点击
                    case R.id.rl_wrap_tainqi:
                        // 跳转到详情界面
                        Intent intent = new Intent(context, DynamicDetailActivity.class);
                        // Passes the post as a Serializable extra under the key
                        // DynamicDetailActivity reads.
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
    private void handleAudit(int id, int type) {
        // GET with the post id and the decision. When the reply code is 200, a toast is shown and
        // the row with that id is removed; any other code leaves the list untouched.
        OkGo.<String>get("https://content.example/api/dynamic/guanLi")
                .tag(this)
                .headers("token", token)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            ToastUtils.showShort(type == 1 ? "成功拒绝" : "审核通过");
                            // 处理成功后从列表移除. The row is found by its id, as the rows may have moved
                            // since the tap (another audit, or a reload).
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getId() == id) {
                                    adapter.removeAt(i);
                                    break;
                                }
                            }
                            return;
                        }
                    }
                });
    }

    private void loadData(boolean isRefresh) {
        // Requests page pageNum of the clan's list with type 1. The reply nests the rows in
        // data.data and the paging values in data.last_page and data.current_page. A reply with
        // any other code changes nothing.
        OkGo.<String>get("https://content.example/api/dynamic/list")
                .tag(this)
                .headers("token", token)
                .params("clan_id", this.clanId)
                .params("page", pageNum)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            List<LifeTrendsBean> list = JSON.parseArray(obj.getJSONArray("data").toJSONString(), LifeTrendsBean.class);
                            // isRefresh true replaces the list with page 1; false appends the next page.
                            if (isRefresh) {
                                dataList.clear();
                            }
                            // Recomputed from every successful reply, refreshes included.
                            isLastPage = PageUtils.getInstance().isLastPage(obj.getIntValue("last_page"), obj.getString("current_page"));
                            dataList.addAll(list);
                            // 数据更新
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                });
    }

    /**
     * Wired by the generated view binding through a debouncing listener.
     */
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
        // Runs on first show and each time the screen comes back to the front, for example after
        // returning from the detail screen.
        pageNum = 1;
        loadData(true);
    }
}

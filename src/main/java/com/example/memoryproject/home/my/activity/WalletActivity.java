/*
 * Shows the wallet balance and a paged list of wallet records, with per-record delete and a
 * clear-all button. onCreate binds views and initView sets up the list, its adapter over the
 * shared items list, pull-to-refresh, load-more and the per-row delete click. onResume loads the
 * balance and reloads page 1 each time the screen becomes visible; loadItems replaces or appends
 * records and updates lastPage, which the load-more listener reads. deleteItem posts either one
 * record's id or an empty body and, on success, removes that record or clears the list. onDestroy
 * cancels requests tagged with this activity before the views are unbound.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.EquivalenceAdapter;
import com.example.memoryproject.model.EquivalenceBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint warning for switching on R.id values in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class WalletActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.wallet_loose)
    LinearLayout wallet_loose;
    @BindView(R.id.tv_make_money)
    TextView tv_make_money;
    @BindView(R.id.tv_storage_money)
    TextView tv_storage_money;
    @BindView(R.id.sp_wallet)
    SwipeRefreshLayout sp_wallet;
    @BindView(R.id.rv_wallet)
    RecyclerView rv_wallet;
    private Context context;
    private String token;
    /**
     * Next page to request: reset to 1 by refresh and onResume, advanced by load-more.
     */
    private int page = 1;
    /**
     * Set from every successful list response; the load-more listener stops fetching once it is
     * true.
     */
    private boolean lastPage = false;
    /**
     * The same list object is handed to the adapter, so loadItems changes it in place and then
     * notifies the adapter.
     */
    private List<EquivalenceBean> items = new ArrayList<>();

    private EquivalenceAdapter adapter;


    /**
     * Kept so onDestroy can release the bindings.
     */
    private Unbinder unbinder;

    // A null item clears the whole list
    private void deleteItem(EquivalenceBean item) {
        // Without an item the map stays empty and the body sent is {}, which asks the server to
        // clear everything.
        Map<String, Object> params = new HashMap<>();
        if (item != null) {
            params.put("id", item.getId());
        }

        // The map is turned into a JSON string and parsed back so the body can be sent as JSON
        // text through upJson.
        JSON body = JSON.parseObject(JSON.toJSONString(params));
        OkGo.<String>post("https://backend.example/api/wallet_caozuo/delInfo")
                .tag(this)
                .headers("token", token)
                .upJson(body.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());
                        // Only code 200 changes the list: a single record is removed through the
                        // adapter, while clear-all empties the shared list and redraws it.
                        if (json.getIntValue("code") == 200) {
                            if (item != null) {
                                adapter.remove(item);
                            } else {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.showShort("删除成功");
                        }
                    }
                });
    }


    private void loadBalance() {
        OkGo.<String>get("https://backend.example/api/wallet/selInfo")
                .tag(this)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            json = json.getJSONObject("data");
                            // getIntValue gives 0 when pu_dou is absent; money is shown as
                            // received with a yen sign in front, so "12.50" appears as ￥12.50.
                            int puDou = json.getIntValue("pu_dou");
                            String money = json.getString("money");
                            tv_make_money.setText(String.valueOf(puDou));
                            tv_storage_money.setText("￥" + money);
                        }
                    }
                });
    }

    private void initView() {
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");
        tv_common_save.setText("清空");
        tv_common_title.setText("钱包");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_wallet.setLayoutManager(layoutManager);
        sp_wallet.setColorSchemeResources(R.color.blue);
        adapter = new EquivalenceAdapter(items, context);

        rv_wallet.setAdapter(adapter);
        sp_wallet.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and requests a replacement list; the spinner is stopped at
                // once rather than when the response arrives.
                page = 1;
                loadItems(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                sp_wallet.setRefreshing(false);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the check, so loadItems asks for the following page;
                // once lastPage is true the load-more footer is put into its end state instead.
                page++;
                if (!lastPage) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadItems(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });


        // Only taps on this child view of a row trigger a delete.
        adapter.addChildClickViewIds(R.id.tv_select_function);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is read from the adapter's data at the tapped position and deleted on
                // the server before it leaves the list.
                EquivalenceBean item = (EquivalenceBean) adapter.getItem(position);
                deleteItem(item);
            }
        });
    }

    private void loadItems(boolean isRefresh) {
        OkGo.<String>post("https://backend.example/api/wallet_caozuo/selInfo")
                .tag(this)
                .headers("token", token)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            json = json.getJSONObject("data");
                            List<EquivalenceBean> result = JSON.parseArray(json.getJSONArray("data").toJSONString(), EquivalenceBean.class);
                            // The list is cleared only after a successful refresh response, so a
                            // failed refresh keeps the old records on screen.
                            if (isRefresh) {
                                items.clear();
                            }
                            String currentPage = json.getString("current_page"); //当前页
                            int lastPageNum = json.getIntValue("last_page"); //最后一页
                            // Decided from last_page and current_page; stored for the load-more
                            // listener.
                            lastPage = PageUtils.getInstance().isLastPage(lastPageNum, currentPage);
                            items.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_wallet);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the balance and the first page are loaded on every resume, including the first one
        // after onCreate.
        loadBalance();
        page = 1;
        loadItems(true);
    }

    @OnClick({R.id.ll_common_back, R.id.wallet_loose, R.id.tv_common_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.wallet_loose: //提现
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.tv_common_save:
                // Passing null selects the clear-all request.
                deleteItem(null);
        }
    }
}

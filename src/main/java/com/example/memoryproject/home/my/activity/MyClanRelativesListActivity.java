/*
 * Shows the user's clan association list as a paged, pull-to-refresh list and opens a detail
 * screen for a tapped entry. ButterKnife fills the view fields in onCreate, and then initViews
 * builds the adapter over clanList, which the adapter and the network callback share. loadClanList
 * requests the page number held in page, using the stored token. It then replaces or extends
 * clanList and notifies the adapter. onResume, pull-to-refresh and load-more each set page and
 * read isLastPage before calling it, so page must be right before every request.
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

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.TianqiClanAdapter;
import com.example.memoryproject.home.my.bean.MyClanListBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.PageUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyClanRelativesListActivity extends AppCompatActivity {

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
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.sp_common)
    SwipeRefreshLayout spCommon;

    /**
     * Backing list given to the adapter in initViews; it is changed in place and followed by
     * notifyDataSetChanged so the adapter shows the new rows.
     */
    private List<MyClanListBean> clanList;
    private TianqiClanAdapter adapter;
    /**
     * Read once in initViews from SpUtils and sent as the token header on every list request.
     */
    private String token;
    private Context context;

    /*分页*/
    private int page = 1;
    /**
     * Set from each successful response; while false, load-more asks for the next page, and once
     * true it tells the load-more module there is no more data.
     */
    private boolean isLastPage = false;

    private void initViews() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanList = new ArrayList<>();
        context = this;
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("我的宗亲联谊会列表");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        rvCommon.setLayoutManager(layoutManager);
        adapter = new TianqiClanAdapter(clanList);
        rvCommon.setAdapter(adapter);
        spCommon.setColorSchemeResources(R.color.blue);
        // Refresh resets to page 1 and asks for a replacing load; the spinner is turned off right
        // away, not when the response arrives.
        spCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadClanList(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                spCommon.setRefreshing(false);
            }

        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the check, so with page 2 showing, reaching the end
                // requests page 3.
                page += 1;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadClanList(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A clan_type of 0 opens ManageWelcomeRHActivity and any other value opens
                // BusinessAdministrationActivity; both receive the clan name and id as extras.
                MyClanListBean clanListBean = (MyClanListBean) adapter.getItem(position);
                Logger.d(clanListBean.toString());
                Intent intent = new Intent();
                intent.setClass(context,
                        clanListBean.getClan_type() == 0 ? ManageWelcomeRHActivity.class
                                : BusinessAdministrationActivity.class);
                intent.putExtra("name", clanListBean.getClan_name());
                intent.putExtra("id", clanListBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载界面
     */
    private void loadClanList(boolean isFirstPage) {
        // Sends page as a query parameter with the token header; the request is tagged with this
        // activity so OkGo can find it by that tag.
        OkGo.<String>get("https://test.api.example/api/clan/myclanList")
                .tag(this)
                .headers("token", token)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code = jsonObject.getIntValue("code");
                        // Only a 200 code changes the list, and other codes leave clanList as it
                        // was. Rows come from data.data. On a first-page load the old rows are
                        // cleared just before the new ones are appended, so the list is not blank
                        // while the request is in flight.
                        if (code == 200) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            List<MyClanListBean> list = JSON.parseArray(dataObj.getJSONArray("data").toJSONString(), MyClanListBean.class);
                            if (isFirstPage) {
                                clanList.clear();
                            }
                            isLastPage = PageUtils.getInstance().isLastPage(dataObj.getIntValue("last_page"), dataObj.getString("current_page"));
                            clanList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // Sets the empty layout after every successful HTTP response, whatever the
                        // code, so it appears whenever the list holds no rows.
                        adapter.setEmptyView(R.layout.nulllayoutzq);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_my_clan_relatives_list);
        // Binding must come before initViews, which reads the bound view fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1 and replaces the list with what the server
        // now returns.
        page = 1;
        loadClanList(true);

    }
}

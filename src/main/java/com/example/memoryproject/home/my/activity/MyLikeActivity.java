/*
 * Shows the works the user has liked as a three-column paged grid with pull-to-refresh, and opens
 * a photo or record detail screen on tap. initViews runs after ButterKnife binding. It hides the
 * unused save text and search row, requests the first page, then builds the adapter over
 * fabulousList. loadFabulousList posts the current page with the token and, on a 200 response,
 * clears or extends fabulousList before notifying the adapter. The refresh and load-more listeners
 * and the request callback all share page and isLastPage.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.FabulousAdapter;
import com.example.memoryproject.model.FabulousBean;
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

public class MyLikeActivity extends AppCompatActivity {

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
    @BindView(R.id.et_select)
    EditText etSelect;
    @BindView(R.id.rv_chart)
    RecyclerView rvChart;
    @BindView(R.id.sp_refresh)
    SwipeRefreshLayout spRefresh;
    @BindView(R.id.ll_hide)
    LinearLayout llHide;

    /**
     * Shared by the adapter and the response callback; changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<FabulousBean> fabulousList;
    private String token;

    private FabulousAdapter adapter;
    private Context context;

    /*分页*/
    private int page = 1;
    /**
     * Updated from each successful response; load-more keeps requesting while it is false and
     * calls loadMoreEnd once it is true.
     */
    private boolean isLastPage = false;

    private void initViews() {
        context = this;
        fabulousList = new ArrayList<>();
        token = SpUtils.getString(MyApp.getContext(), "token");
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("我赞过的作品");
        llHide.setVisibility(View.GONE);

        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);

        rvChart.setLayoutManager(manager);
        // Starts the first-page request; the adapter is created right after it, over the same
        // fabulousList the callback fills.
        loadFabulousList(true);
        adapter = new FabulousAdapter(fabulousList, context);
        rvChart.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before isLastPage is checked, so after page 1 is shown,
                // reaching the bottom asks for page 2.
                page += 1;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadFabulousList(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        spRefresh.setColorSchemeResources(R.color.blue);
        spRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with a replacing load and hides the spinner right
                // away rather than waiting for the response.
                page = 1;
                loadFabulousList(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                spRefresh.setRefreshing(false);
            }

        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FabulousBean fabulousBean = (FabulousBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(context,
                        fabulousBean.getP_type() == 1 ? PhotoDetailsActivity.class
                                : RecordDetailsActivity.class);
                intent.putExtra("id", String.valueOf(fabulousBean.getId()));
                startActivity(intent);
            }
        });
        // The adapter shows this layout whenever fabulousList has no rows, including when the
        // first page comes back empty.
        adapter.setEmptyView(R.layout.nulllayoutzan);
    }

    /**
     * 加载点赞过的作品
     */
    private void loadFabulousList(boolean isFirstPage) {
        // This endpoint is called with POST, with page as a parameter and the token as a header.
        OkGo.<String>post("https://test.api.example/api/praise/selMypraise")
                .tag(this)
                .headers("token", token)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code = jsonObject.getIntValue("code");
                        // Non-200 codes leave the list untouched. On a first-page load the old
                        // rows are cleared just before the new data.data rows are appended, so a
                        // refresh replaces the rows rather than duplicating them.
                        if (code == 200) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            List<FabulousBean> list = JSON.parseArray(dataObj.getJSONArray("data").toJSONString(), FabulousBean.class);
                            if (isFirstPage) {
                                fabulousList.clear();
                            }
                            isLastPage = PageUtils.getInstance().isLastPage(dataObj.getIntValue("last_page"), dataObj.getString("current_page"));
                            fabulousList.addAll(list);
                            adapter.notifyDataSetChanged();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        // Uses the activity_fans layout, which must contain every bound view id, or the
        // required-view lookup in binding fails.
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        initViews();
    }
}

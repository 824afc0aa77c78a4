/*
 * Shows a searchable, paged list of FollowBean entries fetched from a remote attentionList
 * endpoint. onCreate binds the views and calls init, which builds the list and adapter and
 * installs three triggers: pull-to-refresh, load-more and the keyboard search action. Each trigger
 * sets the shared page and keyword fields and then calls loadFans. Its asynchronous callback
 * parses the response, clears the list when refreshing, appends the new entries and updates
 * hasNoMore from the paging fields.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.FansAdapter;
import com.example.memoryproject.model.FollowBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.PageUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends AppCompatActivity {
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
    @BindView(R.id.rv_chart)
    RecyclerView rvChart;
    @BindView(R.id.sp_refresh)
    SwipeRefreshLayout spRefresh;
    @BindView(R.id.et_select)
    EditText etSelect;
    /**
     * The single list the adapter wraps; loadFans changes it in place and then notifies the
     * adapter, so it must not be replaced with a new list.
     */
    private List<FollowBean> followList;
    private Context context;
    private String token;
    private FansAdapter adapter;
    /**
     * Page number sent with every request; refresh and search reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Sent as the content parameter; it starts empty and changes only when a search action is
     * submitted.
     */
    private String keyword = "";
    /**
     * Set after each 200 response; while true, load-more ends the list instead of requesting
     * another page.
     */
    private boolean hasNoMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.ll_common_back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_common_back) {
            finish();
        }
    }

    private void init() {
        context=this;
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("关注");
        token = SpUtils.getString(MyApp.getContext(), "token");
        followList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvChart.setLayoutManager(manager);
        // The first page is requested with refresh true, and its entries go into followList, which
        // the adapter created below wraps.
        loadFans(true);
        adapter = new FansAdapter(followList, context);
        rvChart.setAdapter(adapter);

        //刷新样式
        spRefresh.setColorSchemeResources(R.color.blue);
        //刷新监听
        spRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 and passing true makes the callback clear the old entries
                // before adding the new ones.
                page = 1;
                loadFans(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                // The spinner is hidden at once rather than when the response arrives.
                spRefresh.setRefreshing(false);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page advances even when hasNoMore is true; a later refresh or search puts it
                // back to 1.
                page++;
                // If more pages remain, the next page is fetched with refresh false so its entries
                // are appended; otherwise loadMoreEnd is shown and no request is sent.
                if (!hasNoMore){
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadFans(false);
                }else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        etSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false so normal
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page=1;
                    // A search starts over from page 1 with the trimmed text and replaces the
                    // list, since refresh is true.
                    keyword=etSelect.getText().toString().trim();
                    loadFans(true);
                    KeyboardUtils.hideSoftInput(etSelect);
                    adapter.getLoadMoreModule().loadMoreComplete();
                    return true;
                }
                return false;
            }
        });
    }
    private void loadFans(boolean refresh){
        Request request = OkGo.post("https://test.app-host.example/api/user/attentionList");
        request.tag(this);
        request.headers("token", token);
        request.params("page", page);
        request.params("content", keyword);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Only a code of 200 changes the list; any other code leaves the current entries
                // as they are.
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    // The entries are read from the array nested at data.data in the response.
                    List<FollowBean> followBeanList = JSON.parseArray(dataObj.getJSONArray("data").toJSONString(), FollowBean.class);
                    // Clearing happens only after a successful response, so a refresh whose
                    // response fails keeps the old entries on screen.
                    if (refresh)followList.clear();
                    // last_page is read as an int and current_page as a string, and both go to
                    // PageUtils to decide whether this was the final page.
                    hasNoMore=PageUtils.getInstance().isLastPage(dataObj.getIntValue("last_page"),dataObj.getString("current_page"));
                    followList.addAll(followBeanList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

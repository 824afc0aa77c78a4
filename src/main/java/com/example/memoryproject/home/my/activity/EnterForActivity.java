/*
 * Shows the paged list of people signed up for one event, whose id arrives as the "id" extra, with
 * pull-to-refresh, load-more and keyword search. Each of these paths ends in loadSignUpList, which
 * fetches one page from canRen and either replaces or extends signUpList before notifying the
 * adapter. The fields page, keyword and isLastPage carry state between calls: callers set page
 * first, keyword persists until the next search, and each successful response updates isLastPage.
 * Tapping a row's chat control opens MyChatActivity, and tapping the row opens OthersInfoActivity.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.adapter.EnterForAdapter;
import com.example.memoryproject.model.SignUpBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class EnterForActivity extends AppCompatActivity {
    private Context context;
    private String token;
    /**
     * page is the next page to request; refresh, search and onResume reset it to 1. id is 0 when
     * the extra is absent.
     */
    private int page = 1, id;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.sp_sign_up)
    SwipeRefreshLayout sp_sign_up;
    @BindView(R.id.rv_sign_up)
    RecyclerView rv_sign_up;
    @BindView(R.id.et_search_member)
    EditText et_search_member;
    private Unbinder unbinder;
    /**
     * Set from each successful response; once true, load-more sends no further requests.
     */
    private boolean isLastPage = false;
    /**
     * The rows handed to the adapter; loadSignUpList clears or appends to this list and then calls
     * notifyDataSetChanged.
     */
    private List<SignUpBean> signUpList = new ArrayList<>();
    private EnterForAdapter adapter;
    /**
     * Null until the first search, then sent as content on every later request, including
     * refreshes and further pages.
     */
    private String keyword;// 搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_for);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is loaded here rather than in onCreate, so it reloads from page 1 on first
        // display and again each time the user returns from a chat or profile screen.
        page = 1;
        loadSignUpList(true);
    }

    @OnClick({R.id.ll_common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
        }
    }

    /**
     * Must run after binding, because it configures the bound views, and before onResume's first
     * load, because it sets id, token and adapter.
     */
    private void initViews() {
        id = getIntent().getIntExtra("id", 0);
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("参与人员");
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");
        // 报名列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_sign_up.setLayoutManager(layoutManager);
        // 刷新
        sp_sign_up.setColorSchemeResources(R.color.blue);
        // 报名列表适配器
        adapter = new EnterForAdapter(signUpList, context);
        rv_sign_up.setAdapter(adapter);
        //设置下拉刷新事件
        sp_sign_up.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables load-more; the spinner is hidden as
                // soon as the request is sent, not when the reply arrives.
                page = 1;
                loadSignUpList(true);
                adapter.getLoadMoreModule().loadMoreComplete();// 重置加载更多功能
                sp_sign_up.setRefreshing(false);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page grows before the check; when the last page is already loaded no request
                // goes out and loadMoreEnd shows the end state, and a later refresh or search sets
                // page back to 1.
                page++;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().loadMoreComplete();// 重置加载更多功能
                    loadSignUpList(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        // 搜索
        et_search_member.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query: the trimmed text replaces
                // keyword and page 1 replaces the list. Returning true consumes that action, and
                // other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    keyword = et_search_member.getText().toString().trim();
                    loadSignUpList(true);
                    KeyboardUtils.hideSoftInput(et_search_member);
                    adapter.getLoadMoreModule().loadMoreComplete();// 重置加载更多功能
                    return true;
                }
                return false;
            }
        });
        // Only tv_man_chat inside a row reports child clicks; it opens a chat keyed by the row's
        // id and nickname.
        adapter.addChildClickViewIds(R.id.tv_man_chat);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SignUpBean signUpBean = (SignUpBean) adapter.getItem(position);
                Intent intent = new Intent(context, MyChatActivity.class);
                intent.putExtra("receive_id", signUpBean.getId());
                intent.putExtra("nickname", signUpBean.getNickname());
                startActivity(intent);
            }
        });

        // 报名列表点击事件（跳转个人界面）
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row id goes to OthersInfoActivity as a String under uid.
                SignUpBean signUpBean = (SignUpBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(context, OthersInfoActivity.class);
                intent.putExtra("uid", String.valueOf(signUpBean.getId()));
                startActivity(intent);
            }
        });
    }


    /**
     * 获取报名列表
     *
     * @param isRefresh 刷新
     */
    private void loadSignUpList(boolean isRefresh) {
        // Sends id, keyword as content, and page as query parameters with the token header; the
        // rows sit under data.data in the reply.
        GetRequest<String> request = OkGo.get("https://test.server.example/api/activity_caozuo/canRen");
        request.tag(this);
        request.headers("token", token);
        request.params("id", id);
        request.params("content", keyword);
        request.params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObj = JSON.parseObject(response.body());
                // Any code other than 200 leaves the list and isLastPage unchanged.
                if (jsonObj.getIntValue("code") == 200) {
                    JSONObject jsonObjData = jsonObj.getJSONObject("data");
                    JSONArray jsonObjSignUpData = jsonObjData.getJSONArray("data");
                    List<SignUpBean> list = JSON.parseArray(jsonObjSignUpData.toJSONString(), SignUpBean.class);
                    // A refresh clears the list before adding, so page 1 replaces the rows;
                    // otherwise the page is appended. Example: with 10 rows shown, a page 2 of 10
                    // rows brings the list to 20.
                    if (isRefresh) {
                        // 刷新
                        signUpList.clear();
                    }
                    // 判断是否是是最后一页
                    isLastPage = PageUtils.getInstance().isLastPage(jsonObjData.getIntValue("last_page"), jsonObjData.getString("current_page"));
                    signUpList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

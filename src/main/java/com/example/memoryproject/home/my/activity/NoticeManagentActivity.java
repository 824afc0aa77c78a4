/*
 * Lists the clan's notices in a pull-to-refresh, load-more list and lets the manager open one or
 * go on to publish a new one. The clan id comes from stored preferences, and each request fetches
 * one page, tracked through the page and isLastPage fields. onResume and swipe refresh load page 1
 * and replace the list, while reaching the list's end asks for the next page and appends it.
 * Replies land in noticeList, the list handed to the adapter, followed by a full notify.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.memoryproject.home.my.adapter.NoticeAdapter;
import com.example.memoryproject.model.NoticeBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.PageUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NoticeManagentActivity extends AppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.sp_notice)
    SwipeRefreshLayout spNotice;
    @BindView(R.id.iv_chat_tianqi)
    ImageView ivChatTianqi;

    /**
     * Set in initView to this activity, so the layout manager and the click handler's Intent use
     * the activity as context.
     */
    private Context context;

    /**
     * One-based page index sent with each request; reset to 1 by refresh and onResume, and raised
     * by load-more.
     */
    private int page = 1;
    private int managerId;
    private List<NoticeBean> noticeList;
    private NoticeAdapter noticeAdapter;
    /**
     * Set from each successful reply; load-more stops requesting once it is true.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_notice_managent);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Read before any request because loadNotices sends it as clan_id.
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        tvCommonSave.setText("发布");
        tvCommonTitle.setText("公告管理");
        ivChatTianqi.setVisibility(View.GONE);
        context = this;

        noticeList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvNotice.setLayoutManager(linearLayoutManager);
        spNotice.setColorSchemeResources(R.color.blue);
        noticeAdapter = new NoticeAdapter(noticeList);
        rvNotice.setAdapter(noticeAdapter);

        // Called when the list scrolls to its end. Example: after page 1 has loaded with
        // isLastPage false, page becomes 2 and loadNotices(false) appends page 2. page is raised
        // before the check, so once isLastPage is true it keeps growing on further calls, but no
        // request goes out until refresh or onResume sets it back to 1.
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                if (!isLastPage){
                    noticeAdapter.getLoadMoreModule().loadMoreComplete();
                    loadNotices(false);
                }else{
                    noticeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        spNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after the request starts, not when the reply comes
                // back; clean=true makes the reply replace the list.
                page = 1;
                loadNotices(true);
                noticeAdapter.getLoadMoreModule().loadMoreComplete();
                spNotice.setRefreshing(false);
            }
        });

        // Only clicks on this child view of a row reach the listener below.
        noticeAdapter.addChildClickViewIds(R.id.announcement_text2);

        noticeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeBean item = (NoticeBean) adapter.getItem(position);
                // The detail screen gets a fixed title and the notice's id as extras.
                Intent intent = new Intent(context, VariousDetailsActivity.class);
                        intent.putExtra("title", "公告");
                        intent.putExtra("id",item.getId());
                startActivity(intent);

            }
        });
    }

    private void loadNotices(boolean clean) {
        String token = SpUtils.getString(MyApp.getContext(),"token");
        // The token is read from preferences on every call, so a newly saved token is used by the
        // next request.
        OkGo.<String>get("https://test.memoryapp.example/api/notice/list")
                .headers("token",token)
                .params("clan_id", managerId)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());

                        JSONObject json = JSON.parseObject(response.body());

                        int code = json.getIntValue("code");

                        // Any other code, and any network failure, leaves the list and isLastPage
                        // unchanged, and no message is shown.
                        if (code==200){
                            JSONObject data = json.getJSONObject("data");
                            // The notices sit in data.data, beside the paging fields last_page and
                            // current_page.
                            List<NoticeBean> noticeBeans = JSON.parseArray(data.getJSONArray("data").toJSONString(), NoticeBean.class);
                            // The old rows are cleared only once a reply has arrived, so they stay
                            // visible while the request is in flight.
                            if (clean){
                                noticeList.clear();
                            }

                            int lastPage = data.getIntValue("last_page");
                            String currentPage = data.getString("current_page");
                            // current_page is passed on as the string the server sent, and
                            // PageUtils decides from it and last_page.
                            isLastPage = PageUtils.getInstance().isLastPage(lastPage,currentPage);
                            noticeList.addAll(noticeBeans);
                            noticeAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    @Override
    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                //发布
                startActivity(new Intent(this,ReleaseNoticeActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so this is the first load as well; returning from
        // ReleaseNoticeActivity loads page 1 again.
        super.onResume();
        //重新加载
        page = 1;
        loadNotices(true);

    }
}

/*
 * Lists the activities of the group stored as manager_id, page by page, and lets the user open,
 * delete or publish one. onCreate binds the views and calls initViews, which reads the token and
 * group id, styles the swipe layout and sets up the adapter with load-more, pull-to-refresh and
 * item-child clicks. Every load goes through loadActivities, which reads the shared page field and
 * writes activityList, lastPage and the load-more state. onResume and refresh reset page to 1 and
 * clear the list, while load-more increments page and appends. A delete removes its row once the
 * server answers 200.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.memoryproject.home.my.adapter.MoveAboutTwoAdapter;
import com.example.memoryproject.model.MoveAboutBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ActivityManagement extends AppCompatActivity {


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
    @BindView(R.id.tv_hideorshow)
    TextView tvHide;
    /**
     * Set to this activity in initViews and used for the layout manager, the adapter and intents.
     */
    private Context context;

    private int managerId;
    private String token;
    private MoveAboutTwoAdapter adapter;
    /**
     * Counted from 1 and sent as the "page" parameter. onResume and pull-to-refresh reset it;
     * load-more increments it.
     */
    private int page = 1;  //页码
    /**
     * Updated by each successful list response and read by the load-more listener.
     */
    private boolean lastPage = false;   //是否已到最后一页
    /**
     * Passed to the adapter's constructor. loadActivities changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<MoveAboutBean> activityList = new ArrayList<>();


    /**
     * The position is the row index at the moment of the click. On code 200 the adapter removes
     * that row; any other code shows the server's "msg" text.
     */
    private void deleteActivity(int id,int position){
        Request request = OkGo.get("https://server.example/api/activity/activityDel");
        request.headers("token",token);
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");

                if (code == 200) {

                    ToastUtils.showShort("删除成功");
                    adapter.removeAt(position);
                }else{
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }

            }

        });
    }

    private void initViews() {
        context = this;
        // Both values are read before any request is sent: every call sends the token header, and
        // the list request sends managerId as clan_id.
        token = SpUtils.getString(MyApp.getContext() ,"token");
        managerId = SpUtils.getInt(MyApp.getContext() ,"manager_id");
        // These LinearLayout params take effect only when the parent is a LinearLayout; weight 1
        // then lets the swipe layout take the remaining space, with margins and padding set to
        // zero.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMargins(0,0,0,0);
        spFresh.setLayoutParams(layoutParams);
        spFresh.setPadding(0,0,0 ,0);
        spFresh.setBackgroundResource(R.color.my_need_color_small);

        tvCommonSave.setText("发布活动");
        tvCommonTitle.setText("活动管理");
        tvHide.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(linearLayoutManager);
        spFresh.setColorSchemeResources(R.color.blue);

        // Created once here; later loads change activityList in place rather than replacing the
        // adapter.
        adapter = new MoveAboutTwoAdapter(activityList, context);
        rvList.setAdapter(adapter);
        //设置加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. The response appends, because false is
                // passed, so the list does not clear; it also re-arms load-more, so a failed page
                // asks for no page past it.
                ++page;
                loadActivities(false);
                if (lastPage) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });


        //设置下拉刷新
        spFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with clearing. loadMoreComplete re-arms load-more
                // in case an earlier last page ended it. The spinner stops at once rather than
                // when the answer arrives.
                page = 1;
                loadActivities(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                spFresh.setRefreshing(false);
            }
        });


        // Only these two child ids reach onItemChildClick; clicks elsewhere in a row are not
        // handled.
        adapter.addChildClickViewIds(R.id.tv_select_function,R.id.layout_content);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //获取到整个item
                MoveAboutBean dataBean = (MoveAboutBean) adapter.getItem(position);
                switch (view.getId()){
                    /*详情*/
                    case R.id.layout_content:
                        // Tapping the row body opens the detail screen, passing a fixed title and
                        // the item's id as extras.
                        Intent intent = new Intent(context,VariousDetailsActivity.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("id",dataBean.getId());
                        startActivity(intent);
                        break;
                    /*删除*/
                    case R.id.tv_select_function:
                        // Deletes at once, with no confirmation, passing the clicked row's
                        // position so the row can be removed after success.
                        deleteActivity(dataBean.getId(),position);
                        break;
                }
            }
        });

    }

    /**
     * Loads the current page. With clearFirst the list is cleared first, and only when the code
     * is 200, so a failed refresh keeps the old rows. For example, page 2 with false appends its
     * rows after page 1's.
     */
    private void loadActivities(boolean clearFirst) {
        Request request = OkGo.get("https://server.example/api/activity/activityList");
        request.headers("token",token);
        // The page value is read when the request is built, so the increment in onLoadMore must
        // happen before this call.
        request.params("clan_id", managerId);
        request.params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200){
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // The rows sit in a nested "data" array inside the outer "data" object, which
                    // also carries last_page and current_page.
                    List<MoveAboutBean> rows = JSON.parseArray(jsonData.getJSONArray("data").toJSONString(), MoveAboutBean.class);//list数据
                    if (clearFirst) {
                        activityList.clear();
                    }
                    // PageUtils decides from the response's last_page and current_page, with
                    // current_page passed as a string.
                    lastPage = PageUtils.getInstance().isLastPage(jsonData.getIntValue("last_page"), jsonData.getString("current_page"));
                    activityList.addAll(rows);
                    adapter.notifyDataSetChanged();
                    // loadMoreEnd stops any further load-more. loadMoreComplete lets the next
                    // scroll to the bottom call onLoadMore again.
                    if (lastPage) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * The back row closes the screen, and the save text, relabelled for publishing in initViews,
     * opens PublishActivity.
     */
    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                startActivity(new Intent(ActivityManagement.this,PublishActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_dynamic_management);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Runs after onCreate on first start, giving the initial load, and again on each return, for
     * example from PublishActivity, so the list is rebuilt from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadActivities(true);
    }
}

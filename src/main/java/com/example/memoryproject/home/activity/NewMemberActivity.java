/*
 * Shows a paged list of pending member requests for the clan id kept in stored preferences and
 * lets the user accept or refuse each one. Pages are fetched from the server into the shared
 * friends list that backs the adapter. A refresh, or each return to the screen, restarts at page 1
 * and replaces the list, while load-more appends the next page. Accepting or refusing sends type 1
 * or 2. On success the row is removed, and an accepted member is also saved locally with the job
 * type the server returns.
 */
package com.example.memoryproject.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.example.memoryproject.home.my.adapter.NewMemberAdapter;
import com.example.memoryproject.model.FriendBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.db.FriendDao;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 家人审核
 */
@SuppressLint("NonConstantResourceId")
public class NewMemberActivity extends AppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy, so bound views are usable only between those
     * calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Read once in initViews and sent as a header with every request.
     */
    private String token;
    /**
     * Sent as clan_id with both the list and the accept/refuse requests.
     */
    private int managerId;
    private Context context;
    @BindView(R.id.sp_member)
    SwipeRefreshLayout sp_member;
    @BindView(R.id.rv_member)
    RecyclerView rv_member;
    private NewMemberAdapter adapter;
    /**
     * Page number for the next list request, starting at 1; load-more increments it before
     * requesting, so after page 1 the next call asks for page 2.
     */
    private int page = 1;
    private boolean isLastPage = false;
    /**
     * The adapter holds this same list instance, so clearing or appending here and then notifying
     * the adapter updates the screen; reassigning the field would detach it.
     */
    private List<FriendBean> friends = new ArrayList<>();
    /**
     * Local store for accepted members; closed in onDestroy.
     */
    private FriendDao friendDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member);
        StatusBarUtils.setStatusBar(this);
        // Binding has to come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        context = this;
        friendDao = new FriendDao();
        token = SpUtils.getString(MyApp.getContext(), "token");
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        tv_common_title.setText("新的家人");
        tv_common_save.setVisibility(View.GONE);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_member.setLayoutManager(layoutManager);
        adapter = new NewMemberAdapter(friends, context);
        rv_member.setAdapter(adapter);
        sp_member.setColorSchemeResources(R.color.blue);

        // Called by the adapter when the user scrolls to the end; the previous page number plus
        // one is requested and appended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMembers(false);
            }
        });
        // Pull-to-refresh resets to page 1; the spinner and the load-more state are reset right
        // away, not when the response arrives.
        sp_member.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMembers(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                sp_member.setRefreshing(false);
            }
        });

        //注册item事件
        adapter.addChildClickViewIds(R.id.tv_agree,R.id.tv_refuse);
        // Only tv_agree and tv_refuse are registered, so any click that is not tv_agree is handled
        // as a refusal (type 2).
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                FriendBean friend = (FriendBean) baseQuickAdapter.getItem(i);
                if (view.getId() == R.id.tv_agree) {
                    updateMemberStatus(friend,1);
                }
                else {
                    updateMemberStatus(friend,2);
                }
            }
        });
    }

    /**
     * 处理新家人申请（type 1 同意，2 拒绝）
     */
    private void updateMemberStatus(FriendBean friend, int type) {
        // Sends the decision for one user: clan_id, the user's id, and type 1 for accept or 2 for
        // refuse.
        Request request = OkGo.get("https://api.memoryproject.example/api/User_Clan/xinEdit");
        request.headers("token", token);
        request.params("clan_id", managerId);
        request.params("user_id", friend.getId());
        request.params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                // Any other code leaves the list unchanged and shows no message.
                if (code == 200) {
                    // Removes the row by object, so its current position does not matter even if
                    // the list changed since the click.
                    adapter.remove(friend);
                    String msg = jsonObject.getString("msg");
                    if (type == 1) {
                        // On accept the server's data field carries the member's job type, which
                        // is stored on the bean before it is saved locally.
                        Integer jobType = jsonObject.getInteger("data");
                        friend.setJobType(jobType);
                        try {
                            // A database failure is only printed; the row stays removed and the
                            // toast still shows.
                            friendDao.save(friend);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 加载好友
     */
    private void loadMembers(boolean isRefresh) {
        // Requests the current page for this clan. isRefresh decides whether the result replaces
        // the list or is appended to it.
        Request request = OkGo.get("https://api.memoryproject.example/api/User_Clan/xinList");
        request.headers("token", token);
        request.params("clan_id", managerId);
        request.params("page", page);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    JSONObject pageData = jsonObject.getJSONObject("data"); //获取jsonObject
                    //获取json数组并解析数据
                    List<FriendBean> list = JSON.parseArray(pageData.getJSONArray("data").toJSONString(), FriendBean.class);

                    // Cleared only after a successful response, so a failed refresh keeps the old
                    // rows on screen.
                    if (isRefresh) {
                        friends.clear();
                    }
                    // PageUtils compares the server's last_page with current_page to tell whether
                    // more pages remain.
                    isLastPage = PageUtils.getInstance().isLastPage(pageData.getIntValue("last_page"),pageData.getString("current_page"));

                    friends.addAll(list);
                    adapter.notifyDataSetChanged();
                    // loadMoreEnd stops further load-more callbacks; loadMoreComplete lets the
                    // next scroll to the end trigger another page.
                    if (isLastPage) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

            }
        });
    }

    @OnClick({R.id.ll_common_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_common_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Guards against an activity destroyed before initViews created the DAO.
        if(friendDao != null){
            friendDao.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and on each return to the screen, so the first load
        // happens here and returning always reloads page 1.
        page = 1;
        loadMembers(true);

    }
}

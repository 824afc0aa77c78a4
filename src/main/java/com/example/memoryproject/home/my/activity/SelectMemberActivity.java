/*
 * Shows the members of the clan stored under "manager_id", page by page and searchable by keyword,
 * and lets the user give a member one of the roles passed in the intent's "typeList" extra.
 * initView wires pull-to-refresh, load-more, the search key and item taps. All of them go through
 * loadMembers, which reads the shared page and searchKeyword fields and fills the friends list the
 * adapter shows. Picking a role calls changeMemberPosition, which posts the change and, on code
 * 200, writes the new role into the local FriendDao. onDestroy releases the view bindings and
 * closes the DAO.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.FriendAdapter;
import com.example.memoryproject.model.FriendBean;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.db.FriendDao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择群成员
 */
@SuppressLint("NonConstantResourceId")
public class SelectMemberActivity extends AppCompatActivity {
    @BindView(R.id.et_search_member)
    EditText et_search_member;

    @BindView(R.id.common_fresh)
    SwipeRefreshLayout common_fresh;

    @BindView(R.id.common_recycler_view)
    RecyclerView common_recycler_view;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    private Context context;
    private FriendAdapter friendAdapter;
    /**
     * Handed to FriendAdapter by reference, so loadMembers must change this same list in place
     * (clear, addAll) and then notify the adapter; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<FriendBean> friends = new ArrayList<>();

    /**
     * Page number sent as "page". It starts at 1, load-more raises it before each request, and
     * refresh and search set it back to 1.
     */
    private int page = 1;
    /**
     * Sent as "content" on every list request and only changed by a search, so a later refresh or
     * load-more still filters by the last searched text.
     */
    private String searchKeyword;
    /**
     * Only a code-200 member response updates this, and that response reads it to end or
     * complete the load-more footer.
     */
    private boolean isLastPage = false;
    /**
     * Read once from SpUtils in initView and sent as the "token" header on both requests.
     */
    private String token;
    /**
     * Sent as "clan_id" on both the list request and the role change.
     */
    private int managerId;
    private List<GroupBean> groups;
    private FriendDao friendDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = SelectMemberActivity.this;

        friendDao = new FriendDao();//创建数据库操作方法类实例

        // The role list whose order defines the bottom-sheet entries; the item-tap handler
        // iterates it, so this extra is expected to be present.
        groups = (List<GroupBean>) getIntent().getSerializableExtra("typeList");

        token = SpUtils.getString(MyApp.getAppContext(), "token");
        managerId = SpUtils.getInt(MyApp.getAppContext(), "manager_id");

        //设置刷新颜色
        common_fresh.setColorSchemeResources(R.color.blue);

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        common_recycler_view.setLayoutManager(layoutManager);

        //设置适配器
        friendAdapter = new FriendAdapter(friends, context);
        common_recycler_view.setAdapter(friendAdapter);

        //启用加载更多功能
        friendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载下一页数据
                page++;
                loadMembers(false);
            }
        });

        //启用刷新功能
        common_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests page 1 and clears the list only when the response arrives. The
                // load-more state and the spinner are reset at once, without waiting for the
                // asynchronous request.
                page = 1;
                loadMembers(true);
                friendAdapter.getLoadMoreModule().loadMoreComplete();
                common_fresh.setRefreshing(false);
            }
        });

        //监听回车搜索事件
        et_search_member.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    // The trimmed text becomes the filter; an empty box gives an empty keyword.
                    searchKeyword = et_search_member.getText().toString().trim();
                    loadMembers(true);
                    KeyboardUtils.hideSoftInput(et_search_member);
                    friendAdapter.getLoadMoreModule().loadMoreComplete();
                    return true;
                }
                return false;
            }
        });

        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FriendBean friend = (FriendBean) adapter.getItem(position);

                Logger.d(friend.toString());
                Logger.d(groups.toString());
                // Labels are built in the order of groups, so the pos passed to onSelect indexes
                // the matching GroupBean directly.
                List<String> names = new ArrayList<>();
                for (GroupBean group : groups) {
                    names.add(group.getJs_name());
                }
                String[] types = names.toArray(new String[names.size()]);

                new XPopup.Builder(context).asBottomList("请选择职位", types,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int pos, String item) {

                                String message;
                                int jobId;
                                GroupBean groupBean = groups.get(pos);
                                // A role with status 1 is refused with a toast and no request is
                                // sent.
                                if (groupBean.getStatus() == 1) {
                                    message = groups.get(pos).getJs_name() + "不能再添加";
                                    ToastUtils.showShort(message);
                                    return;
                                }

                                // Choosing the member's current role (same id as jobType) only
                                // shows a toast.
                                if (friend.getJobType() == groups.get(pos).getId()) {
                                    message = "已经是该职位了";
                                    ToastUtils.showShort(message);
                                    return;
                                }

                                //修改职位ID
                                jobId = groups.get(pos).getId();
                                // The request is asynchronous. The member is removed from the list
                                // right after it is sent, whatever the server answers, while the
                                // local DAO is updated only on a code-200 reply.
                                changeMemberPosition(friend.getId(), jobId);

                                friendAdapter.remove(friend);
                            }
                        }).show();
            }
        });

        // The first page is loaded on opening.
        loadMembers(true);
    }

    /**
     * first=true replaces the list with the response page and false appends to it. The body's
     * "data" object holds a nested "data" array of members plus "last_page" and "current_page",
     * which PageUtils compares to decide whether load-more should stop. A reply with any code
     * other than 200 leaves the list and the load-more state unchanged.
     */
    private void loadMembers(boolean first) {
        String url = "https://api.backend.example/api/User_Clan/selUserList";
        OkGo.<String>get(url)
                .headers("token", token)
                .params("clan_id", managerId)
                .params("content", searchKeyword)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getIntValue("code") == 200) {
                            //获取数据
                            JSONObject data = jsonObject.getJSONObject("data");
                            String friendsList = data.getJSONArray("data").toJSONString();
                            List<FriendBean> tempFriends = JSON.parseArray(friendsList, FriendBean.class);
                            // Clearing happens here in the callback, so during a refresh the old
                            // rows stay visible until the new page arrives.
                            if (first) friends.clear();  //清除原有数据
                            //判断是否为最后一页
                            isLastPage = PageUtils.getInstance().isLastPage(
                                    data.getIntValue("last_page"), data.getString("current_page")
                            );
                            //添加新数据
                            friends.addAll(tempFriends);
                            friendAdapter.notifyDataSetChanged();
                            // loadMoreEnd stops further load-more calls, while loadMoreComplete
                            // lets the next scroll to the bottom call onLoadMore again.
                            if (isLastPage)
                                friendAdapter.getLoadMoreModule().loadMoreEnd();
                            else
                                friendAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Posts the member's user_id and the new juese_id for the clan, tagged with this activity. On
     * code 200 it shows the reply's "data" string as a toast and stores the new role locally; a
     * SQLException is only printed, so the UI is not told of it.
     */
    private void changeMemberPosition(int userId, int jobTypeId) {
        String url = "https://api.backend.example/api/User_Clan/jueseEdit";
        OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .params("clan_id", managerId)
                .params("user_id", userId)
                .params("juese_id", jobTypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getIntValue("code") == 200) {
                            String data = jsonObject.getString("data");
                            Logger.d(data);
                            ToastUtils.showShort(data);
                            try {
                                friendDao.updateJobType(userId, jobTypeId);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Only the cancel-search view is routed here, and it closes the screen.
     */
    @OnClick({R.id.tv_cancel_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // friendDao is set in initView, so the null check covers teardown before that point.
        if (friendDao != null) friendDao.close();
    }
}

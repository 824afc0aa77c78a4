/*
 * Lets a clan manager view the clan's roles and assign members to them. Each time the screen
 * resumes it fetches the role list into groupList, which backs the adapter. Tapping a role's
 * select view toggles it as the single selection, then shows that role's members: from the local
 * FriendDao cache if any are stored, otherwise from the server, after which they are cached. A
 * role picked through the RoleSelectListener given to the adapter is posted to the server; on
 * success the cache and the role's count in the adapter are updated. onCreate must bind the views
 * and run initView, which sets token, clanId and friendDao, before onResume's first request uses
 * them.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.NewMemberActivity;
import com.example.memoryproject.home.my.adapter.GroupAdapter;
import com.example.memoryproject.model.FriendBean;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.db.FriendDao;
import com.example.memoryproject.utils.db.RoleSelectListener;

import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理权设置
 */
@SuppressLint("NonConstantResourceId")
public class ManagementSetActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_grouping)
    RecyclerView rv_grouping;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    /**
     * Backs the adapter and is refilled in place by loadGroupList, so the adapter keeps the same
     * list reference; also handed to the adapter on every member display and passed to
     * SelectMemberActivity.
     */
    private List<GroupBean> groupList = new ArrayList<>();

    /**
     * Holds at most one role: selecting a role clears the list before adding it, and tapping the
     * selected role again removes it.
     */
    private List<GroupBean> selectedGroups = new ArrayList<>();

    /**
     * Filled only from a server member response; the cache-hit path shows a separate temporary
     * list instead.
     */
    private List<FriendBean> friendList = new ArrayList<>();

    private GroupAdapter groupAdapter;
    private FriendDao friendDao;

    /**
     * Request-body map reused across taps: js_id is overwritten by each role tap and clan_id by
     * each member load, so every member request carries the most recently tapped role.
     */
    private final Map<String, Object> params = new HashMap<>();

    private Context context;
    private String token;
    private int clanId;
    private Unbinder unbinder;

    /**
     * Handed to the adapter with each setSelectGroup call; any role chosen through it goes
     * straight to updateUserRole.
     */
    private final RoleSelectListener selectListener = new RoleSelectListener() {
        @Override
        public void onRoleSelected(final Integer userId, final int jobType) {
            updateUserRole(userId, jobType);
        }

    };

    /**
     * Touches bound views, so it runs only after ButterKnife.bind; it also sets token, clanId and
     * friendDao, which all three network methods read.
     */
    private void initView() {
        context = this;
        friendDao = new FriendDao();
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        tv_common_title.setText("管理权设置");
        tv_common_save.setText("职位设置");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_grouping.setLayoutManager(layoutManager);

        groupAdapter = new GroupAdapter(groupList, context);
        rv_grouping.setAdapter(groupAdapter);

        // 选择管理权
        groupAdapter.addChildClickViewIds(R.id.tv_select_group);
        groupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final GroupBean group = (GroupBean) adapter.getItem(position);
                // Toggle rules, e.g. empty, tap A gives [A]; tap A again gives []; tap B while [A]
                // is selected gives [B] and unselects nothing else visually.
                if (selectedGroups.contains(group)) {
                    view.setSelected(false);
                    selectedGroups.remove(group);
                } else {
                    view.setSelected(true);
                    selectedGroups.clear();
                    selectedGroups.add(group);
                }

                // Set even when the tap deselects the role, so members are still looked up and
                // shown with a not-selected flag.
                params.put("js_id", group.getId());
                // 先查本地缓存的该职位成员，没有再请求接口
                try {
                    // Members cached through loadFriends carry the role id as their job type,
                    // which is what this query matches on.
                    final List<FriendBean> friendValues = friendDao.queryByJobType(group.getId());
                    List<FriendBean> tempFriendList = new ArrayList<>();
                    tempFriendList.addAll(friendValues);
                    // An empty cache result falls through to the server, so a role with no members
                    // is requested again on every tap.
                    if (tempFriendList.size() > 0) {
                        groupAdapter.setSelectGroup(group, selectedGroups.contains(group), tempFriendList, groupList, selectListener);
                    } else {
                        loadFriends(group);
                    }
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载职位列表
     */
    private void loadGroupList() {

        // Called from onResume, so the list is reloaded each time the screen returns, e.g. from
        // PositionEditActivity.
        Request getRequest = OkGo.get("https://test.clan.example/api/Clan_Juese/jsList");
        getRequest.headers("token", token);
        getRequest.params("clan_id", clanId);
        getRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        final int code = jsonObject.getIntValue("code");
                        // Any code other than 200 leaves groupList and the adapter unchanged.
                        if (code == 200) {
                            final List<GroupBean> groups = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), GroupBean.class);
                            groupList.clear();
                            groupList.addAll(groups);
                            groupAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * 查询该职位的成员列表并缓存到本地
     */
    private void loadFriends(final GroupBean group) {
        params.put("clan_id", clanId);
        // Round-trips the map through fastjson to get a JSON text body for upJson.
        JSON paramsJson = JSON.parseObject(JSON.toJSONString(params));
        Request postRequest = OkGo.post("https://test.clan.example/api/User_Clan/userList");
        postRequest.headers("token", token);
        ((BodyRequest) postRequest).upJson(paramsJson.toString());
        postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        final int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            final List<FriendBean> friends = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), FriendBean.class);
                            // Stamps each member with the tapped role's id so the saved rows are
                            // found by queryByJobType on the next tap.
                            for (FriendBean friend : friends) {
                                friend.setJobType(group.getId());
                            }
                            friendList.clear();
                            friendList.addAll(friends);
                            // A save failure is only logged; the members are still shown from
                            // friendList.
                            try {
                                friendDao.saveFriends(friendList);
                            } catch (SQLException throwables) {
                                throwables.printStackTrace();
                            }
                            groupAdapter.setSelectGroup(group, selectedGroups.contains(group), friendList, groupList, selectListener);
                        }
                    }
                });
    }

    /**
     * 修改成员职位
     */
    private void updateUserRole(final int userId, final int jueseId) {
        // clan_id, user_id and juese_id go as request parameters rather than a JSON body.
        Request postRequest = OkGo.post("https://test.clan.example/api/User_Clan/jueseEdit");
        // Tags the request with this activity so it can be looked up or cancelled through OkGo by
        // that tag.
        postRequest.tag(this);
        postRequest.headers("token", token);
        postRequest.params("clan_id", clanId);
        postRequest.params("user_id", userId);
        postRequest.params("juese_id", jueseId);
        postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final JSONObject res = JSON.parseObject(response.body());
                        final int code = res.getIntValue("code");
                        if (code == 200) {
                            // 刷新列表数据
                            final String data = res.getString("data");
                            Logger.d(data);
                            // Shows the server's data string as the success message.
                            ToastUtils.showShort(data);
                            try {
                                // Keeps the local cache in step with the server, so the member's
                                // next lookup finds them under the new role.
                                friendDao.updateJobType(userId, jueseId);
                            } catch (SQLException throwables) {
                                throwables.printStackTrace();
                            }

                            // Increments the adapter's count for each role whose id equals the new
                            // role id; the role the member left is not decremented here.
                            for (GroupBean groupBean : groupList) {
                                if (groupBean.getId() == jueseId) {
                                    groupAdapter.addNum(groupBean);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_common_back, R.id.ll_hide, R.id.tv_new_show, R.id.tv_common_save})
    public void onClick(final View view) {
        // Stays null for an id outside the switch, so nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                return;
            case R.id.tv_common_save:
                intent = new Intent(context, PositionEditActivity.class);
                break;
            case R.id.ll_hide:
                intent = new Intent(context, SelectMemberActivity.class);
                Bundle bundle = new Bundle();
                // groupList is an ArrayList, which is Serializable, so the cast holds.
                bundle.putSerializable("typeList", (Serializable) groupList);
                intent.putExtras(bundle);
                break;
            case R.id.tv_new_show:
                intent = new Intent(context, NewMemberActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_management_set);
        // Binding must precede initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this); //绑定ButterKnife
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        selectedGroups.clear();
        // friendDao is created in initView, so the check covers a destroy that happens before
        // initView ran.
        if (friendDao != null) {
            friendDao.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate's initView, so token and clanId are already read when the role list
        // is first requested.
        loadGroupList();
    }
}

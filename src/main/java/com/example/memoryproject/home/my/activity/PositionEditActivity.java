/*
 * Lets the user list, add, rename and delete positions for the clan whose id is stored under
 * manager_id, calling the Clan_Juese endpoints with the saved token as a header. onCreate binds
 * the views and runs initViews, which must fill token and managerId before onResume triggers
 * loadGroups. The add, rename and delete actions write into the shared params map and call
 * postForm, which posts the map as JSON. On code 200 postForm reloads the list, so the
 * RecyclerView shows the server's current state.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.example.memoryproject.home.my.adapter.AddGroupAdapter;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class PositionEditActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_add_group)
    RecyclerView rv_add_group;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; after unbind the three
     * view fields are null.
     */
    private Unbinder unbinder;
    private Context context;
    private String token;
    /**
     * Read once in initViews and sent as clan_id by both loadGroups and postForm.
     */
    private int managerId;
    /**
     * The same list instance is handed to the adapter, so loadGroups refreshes it in place with
     * clear and addAll rather than replacing it.
     */
    private List<GroupBean> groups = new ArrayList<>();
    private AddGroupAdapter adapter;
    // Request parameters shared by the add, edit and delete calls
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Adds clan_id, then sends the whole params map as a JSON POST body to url with the token
     * header; with managerId 7 after adding "A", the body holds clan_id 7, id "" and js_name "A".
     * Only code 200 has an effect: the data field is shown as a toast and the list is reloaded,
     * while other codes and failed requests change nothing.
     */
    private void postForm(String url) {
        params.put("clan_id", managerId);
        // Round-trips the map through fastjson so that form.toString() yields the map as JSON
        // text.
        JSON form = JSON.parseObject(JSON.toJSONString(params));
        Request request = OkGo.post(url);
        request.headers("token", token);
        ((PostRequest) request).upJson(form.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    ToastUtils.showShort(jsonObject.get("data").toString());
                    loadGroups();
                }
            }
        });
    }

    @OnClick({R.id.ll_common_back, R.id.ll_add_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.ll_add_group:
                // Creating a position sends an empty id to the same jsEdit endpoint used for
                // renaming; the rename path sends the row's real id instead.
                new XPopup.Builder(context).asInputConfirm("添加职位", "请输入职位名称。", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        params.put("js_name", s);
                        params.put("id", "");
                        postForm("https://server.example/api/Clan_Juese/jsEdit");
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_edit);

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
        // Runs on first show and on every return to this screen, so the list is fetched again each
        // time; it relies on initViews having set token and managerId in onCreate.
        loadGroups();
    }

    private void initViews() {
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");

        tv_common_title.setText("编辑职位");
        tv_common_save.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_add_group.setLayoutManager(linearLayoutManager);

        adapter = new AddGroupAdapter(groups, context);
        rv_add_group.setAdapter(adapter);

        // Only clicks on these two child views reach the listener below, so its default branch
        // handles iv_minus.
        adapter.addChildClickViewIds(R.id.iv_minus, R.id.tv_select_group);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's data, which is the groups list.
                GroupBean groupBean = (GroupBean) baseQuickAdapter.getItem(i);

                switch (view.getId()) {
                    case R.id.tv_select_group:
                        new XPopup.Builder(context).asInputConfirm("修改职位", "请输入职位名称。", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String s) {
                                params.put("id", groupBean.getId());
                                params.put("js_name", s);
                                postForm("https://server.example/api/Clan_Juese/jsEdit");
                            }
                        }).show();
                        break;
                    default:
                        new XPopup.Builder(context).asConfirm("删除职位", "删除职位后，成员将分配到默认职位", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The check runs only after the user confirms, so for a row with
                                // deng_ji 1 the dialog still appears and then only a toast
                                // follows, with no request.
                                if (groupBean.getDeng_ji() == 1) {
                                    ToastUtils.showShort("默认职位不能删除");
                                } else {
                                    params.put("id", groupBean.getId());
                                    postForm("https://server.example/api/Clan_Juese/jsDel");
                                }
                            }
                        }).show();
                        break;
                }
            }
        });
    }

    /**
     * Fetches the clan's positions by GET with clan_id as a query parameter; on code 200 the data
     * array is parsed into GroupBean objects that replace the current list contents. Any other
     * code leaves the shown list unchanged.
     */
    private void loadGroups() {
        Request request = OkGo.get("https://server.example/api/Clan_Juese/jsList");
        request.headers("token", token);
        request.params("clan_id", managerId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    List<GroupBean> groupList = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(),
                            GroupBean.class);
                    groups.clear();
                    groups.addAll(groupList);
                    // A full refresh is used because the whole list may have changed.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

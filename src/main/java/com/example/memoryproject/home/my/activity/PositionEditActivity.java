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

import com.blankj.utilcode.util.n;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.AddGroupAdapter;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import d.a.a.e_2;
import d.p.a.d.c_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the clan's positions (groups), with add, rename and delete through dialogs; every
 * change posts to the server and then reloads the list.
 */
@SuppressLint("NonConstantResourceId")
public class PositionEditActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_add_group)
    RecyclerView rv_add_group;

    private Unbinder unbinder;
    private Context context;
    private String token;
    private int managerId;
    /**
     * The same list instance is handed to the adapter in initViews, and loadGroups refills it in
     * place rather than reassigning the field.
     */
    private List<GroupBean> groups = new ArrayList<>();
    private AddGroupAdapter adapter;
    // Request parameters shared by the add, edit and delete calls
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Sends the shared params map plus the current clan_id and the token to the given URL. The map
     * is never cleared, so keys from earlier calls stay in it unless overwritten.
     */
    private void postForm(String acturl) {
        params.put("clan_id", managerId);
        d.a.a.a_2 form = d.a.a.a_2.i(d.a.a.a_2.q(params));
        d_2 memberForm = d.p.a.a_2.l(acturl);
        memberForm.s("token", token);
        ((d.p.a.k.b_2) memberForm).B(form.toString());
        ((d.p.a.k.b_2) memberForm).d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                int code = jsonObject.v("code");
                // Only a 200 code reloads the list; any other code leaves the screen unchanged.
                if (code == 200) {
                    n.l(jsonObject.get("data").toString());
                    // Reload so the list shows the server's state after the add, rename or delete.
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
                new d.o.b.f_2.a_2(context).n("添加职位", "请输入职位名称。", new d.o.b.i.e_2() {
                    @Override
                    public void a(String s) {
                        params.put("js_name", s);
                        // The empty id overwrites any id left in the shared map by an earlier
                        // rename or delete.
                        params.put("id", "");
                        postForm("https://server.example/api/Clan_Juese/jsEdit");
                    }
                }).H();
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
        // Runs once per creation; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the adapter and token already exist. Reloading here refreshes
        // the list every time the screen returns to the front.
        loadGroups();
    }

    private void initViews() {
        context = this;
        // Token and clan id are read once here and reused for every request from this screen.
        token = SpUtils.getString(MyApp.getContext(), "token");
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");

        tv_common_title.setText("编辑职位");
        tv_common_save.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_add_group.setLayoutManager(linearLayoutManager);

        adapter = new AddGroupAdapter(groups, context);
        rv_add_group.setAdapter(adapter);

        // Only these two ids produce child clicks, so the default branch below handles iv_minus.
        adapter.addChildClickViewIds(R.id.iv_minus, R.id.tv_select_group);

        adapter.setOnItemChildClickListener(new d.f.a.c.a.i.b_2() {
            @Override
            public void a(d.f.a.c.a.b_2 baseQuickAdapter, View view, int i) {
                // Captured at tap time and used later inside the dialog callbacks.
                GroupBean groupBean = (GroupBean) baseQuickAdapter.getItem(i);

                switch (view.getId()) {
                    case R.id.tv_select_group:
                        new d.o.b.f_2.a_2(context).n("修改职位", "请输入职位名称。", new d.o.b.i.e_2() {
                            @Override
                            public void a(String s) {
                                params.put("id", groupBean.getId());
                                params.put("js_name", s);
                                postForm("https://server.example/api/Clan_Juese/jsEdit");
                            }
                        }).H();
                        break;
                    default:
                        new d.o.b.f_2.a_2(context).j("删除职位", "删除职位后，成员将分配到默认职位", new d.o.b.i.c_2() {
                            @Override
                            public void a() {
                                // Positions with deng_ji 1 are refused here, and no request is
                                // sent.
                                if (groupBean.getDeng_ji() == 1) {
                                    n.l("默认职位不能删除");
                                } else {
                                    params.put("id", groupBean.getId());
                                    postForm("https://server.example/api/Clan_Juese/jsDel");
                                }
                            }
                        }).H();
                        break;
                }
            }
        });
    }

    private void loadGroups() {
        d_2 memberForm = d.p.a.a_2.a("https://server.example/api/Clan_Juese/jsList");
        memberForm.s("token", token);
        ((d.p.a.k.a_2) memberForm).v("clan_id", managerId);
        ((d.p.a.k.a_2) memberForm).d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                int code = jsonObject.v("code");
                if (code == 200) {
                    List<GroupBean> groupList = d.a.a.a_2.h(jsonObject.x("data").a(),
                            GroupBean.class);
                    // Clear before addAll so the result replaces the old rows instead of appending
                    // duplicates.
                    groups.clear();
                    groups.addAll(groupList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

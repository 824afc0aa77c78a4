package com.example.memoryproject.home.activity;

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

import com.blankj.utilcode.util.e_2;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.UseMusicAdapter;
import com.example.memoryproject.model.MusicBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;

import d.f.a.c.a.i.h_2;
import d.p.a.d.c_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class SelectMusicActivity extends AppCompatActivity {

    private Unbinder unbinder;
    @BindView(R.id.et_search_member)
    EditText et_search_member;
    private String token;
    private Context context;
    @BindView(R.id.common_fresh)
    SwipeRefreshLayout common_fresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView common_recycler_view;
    private UseMusicAdapter adapter;
    private int page = 1;
    private boolean hasMore = false;
    private List<MusicBean> musics = new ArrayList<>();
    /**
     * Null until the first search. Afterwards it is sent as content with every load, including
     * refresh and paging.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_select_member layout, so the ids bound below must exist in it.
        setContentView(R.layout.activity_select_member);
        unbinder = ButterKnife.bind(this);
        initViews();

    }

    /**
     * 初始化数据
     */
    private void initViews() {
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");

        //设置刷新样式的颜色
        common_fresh.setColorSchemeResources(R.color.blue);

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        common_recycler_view.setLayoutManager(mLayoutManager);
        adapter = new UseMusicAdapter(musics, context);
        common_recycler_view.setAdapter(adapter);


        adapter.getLoadMoreModule().w(new h_2() {
            @Override
            public void a() {
                page++;
                adapter.getLoadMoreModule().p();
                loadMusic(false);
                if (hasMore) {
                    adapter.getLoadMoreModule().q();
                }
            }
        });
        common_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMusic(true); //发送请求
                adapter.getLoadMoreModule().p();
                common_fresh.setRefreshing(false);
            }
        });

        // 设置软键盘的搜索按钮事件
        et_search_member.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                // The second parameter is the IME action id, despite its name. Only the search
                // action is handled and consumed; returning false lets other actions through.
                if ((keyCode == EditorInfo.IME_ACTION_SEARCH)) {
                    // A new search restarts paging at 1 and replaces the list.
                    page = 1;
                    // Trimmed, so a blank search sends an empty content string.
                    keyword = et_search_member.getText().toString().trim();
                    loadMusic(true);
                    e_2.c(et_search_member);
                    adapter.getLoadMoreModule().p();
                    return true;
                }
                return false;
            }
        });

        //注册item事件
        adapter.addChildClickViewIds(R.id.tv_collect);
        // Only tv_collect is registered. Choosing a track stores its URL under music_url and
        // closes the screen.
        adapter.setOnItemChildClickListener(new d.f.a.c.a.i.b_2() {
            @Override
            public void a(d.f.a.c.a.b_2 baseQuickAdapter, View view, int i) {
                MusicBean musicBean = (MusicBean) baseQuickAdapter.getItem(i);
                SpUtils.putString(context,"music_url",musicBean.getMusic_gequ());
                finish();
            }
        });
    }

    private void loadMusic(boolean isRefresh) {
        d_2 builder = d.p.a.a_2.a("https://api.memoryproject.example/api/music/selMusic");
        builder.s("token", token);
        // keyword goes in with every request, so paging and refresh stay within the last submitted
        // search.
        builder.w("content", keyword);
        builder.v("page", page);

        builder.d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                d.a.a.e_2 jsonObject = d.a.a.a_2.i(response.a());
                int code = jsonObject.v("code");
                if (code == 200) {
                    d.a.a.e_2 jsonObject1 = jsonObject.y("data"); //获取jsonObject
                    //获取json数组并解析数据
                    List<MusicBean> list = d.a.a.a_2.h(jsonObject1.x("data").a(), MusicBean.class);

                    // Clearing happens only on a 200 response, so a failed search keeps the
                    // previous results.
                    if (isRefresh) {
                        musics.clear();
                    }
                    // last_page is read as an int but current_page as a string.
                    hasMore = PageUtils.getInstance().checkPage(jsonObject1.v("last_page"),jsonObject1.z("current_page"));

                    musics.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @OnClick({R.id.tv_cancel_search})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel_search) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

/*
 * Lists music from the server in pages, optionally filtered by a search keyword, and returns the
 * user's pick. The first page loads in initViews with no keyword. A keyboard search or a
 * pull-to-refresh restarts at page 1 and replaces the list, while load-more appends. Tapping a
 * row's tv_collect view stores that track's getMusic_gequ value under "music_url" in preferences
 * and closes the screen.
 */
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.UseMusicAdapter;
import com.example.memoryproject.model.MusicBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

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
    private boolean isLastPage = false;
    /**
     * Same list instance as the adapter's data; loadMusic clears or appends to it and then
     * notifies the adapter.
     */
    private List<MusicBean> musics = new ArrayList<>();
    /**
     * Null until the first search; sent as content on every request, including load-more, so later
     * pages follow the same query.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must finish before initViews, which uses the bound views.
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


        // Advances to the next page and appends it; with page at 1 the request asks for page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                adapter.getLoadMoreModule().loadMoreComplete();
                loadMusic(false);
            }
        });
        // Pull-to-refresh keeps the current keyword and reloads from page 1; the spinner is
        // stopped at once rather than when the response arrives.
        common_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMusic(true); //发送请求
                adapter.getLoadMoreModule().loadMoreComplete();
                common_fresh.setRefreshing(false);
            }
        });

        // 设置软键盘的搜索按钮事件
        et_search_member.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; returning false lets other
                // actions through.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    page = 1;
                    // Trimmed, so a query of only spaces becomes an empty string, not null.
                    keyword = et_search_member.getText().toString().trim();
                    loadMusic(true);
                    KeyboardUtils.hideSoftInput(et_search_member);
                    adapter.getLoadMoreModule().loadMoreComplete();
                    return true;
                }
                return false;
            }
        });

        //注册item事件
        adapter.addChildClickViewIds(R.id.tv_collect);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MusicBean musicBean = (MusicBean) baseQuickAdapter.getItem(i);
                // Saves the chosen track for whoever reads the "music_url" preference after this
                // screen closes.
                SpUtils.putString(context,"music_url",musicBean.getMusic_gequ());
                finish();
            }
        });
        // Initial load runs here, with keyword still null.
        loadMusic(true);
    }

    /**
     * Requests the current page for the keyword. isRefresh decides whether the result replaces the
     * list or is appended to it.
     */
    private void loadMusic(boolean isRefresh) {
        Request builder = OkGo.get("https://api.memoryproject.example/api/music/selMusic");
        builder.headers("token", token);
        builder.params("content", keyword);
        builder.params("page", page);

        builder.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data"); //获取jsonObject
                    //获取json数组并解析数据
                    List<MusicBean> list = JSON.parseArray(data.getJSONArray("data").toJSONString(), MusicBean.class);

                    if (isRefresh) {
                        // Cleared only after a successful response, so a failed search keeps the
                        // previous results visible.
                        musics.clear();
                    }
                    isLastPage = PageUtils.getInstance().isLastPage(data.getIntValue("last_page"),data.getString("current_page"));
                    // The page just answered decides whether paging ends.
                    if (isLastPage) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                    // Appended after the end state is set, so the final page's rows are still
                    // shown.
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

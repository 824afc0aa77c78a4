/*
 * Lists a user's clans in pages. A tap stores the tapped clan's id as the chosen clan, then opens
 * ClanRelativesActivtity. request builds only the base query and can be overridden, so a subclass
 * changes the source while loadClans still adds the token and page number. page starts at 1 in
 * onCreateView, rises on load-more and goes back to 1 on refresh. The answer for page 1 replaces
 * the adapter's data and later pages are appended; the answer's paging fields then end or resume
 * load-more.
 */
package com.example.memoryproject.home.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.activity.ClanRelativesActivtity;
import com.example.memoryproject.home.my.adapter.LineageAdapter;
import com.example.memoryproject.model.LineageBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的宗亲": the clans of a user (argument "uid"; empty or absent for the signed-in user), paged.
 * A tap makes the clan the chosen one (pref manager_id) and opens its home page.
 */
public class LineageFragment extends Fragment {
    private LineageAdapter adapter;
    /**
     * The 1-based page sent by loadClans. It is reset in onCreateView, so a recreated view starts
     * again from the first page.
     */
    private int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lineage, container, false);
        page = 1;
        RecyclerView rvLineage = view.findViewById(R.id.rv_lineage);
        SwipeRefreshLayout refreshLineage = view.findViewById(R.id.refresh_lineage);
        rvLineage.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LineageAdapter(new ArrayList<>(), getContext());
        rvLineage.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View v, int position) {
                // The item is read from the adapter rather than from a list kept here, because the
                // adapter's data is swapped out on each page-1 answer.
                openClan(adapter.getItem(position));
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadClans();
            }
        });
        refreshLineage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadClans();
                // The spinner is hidden as soon as the request is sent, not when the answer
                // arrives.
                refreshLineage.setRefreshing(false);
            }
        });
        // First load, page 1, as the view is created.
        loadClans();
        return view;
    }

    private void openClan(LineageBean clan) {
        Bundle args = getArguments();
        // manager_id is written before the activity starts, so readers of that preference see the
        // tapped clan; for example, SectionFragment reads it into clanId on resume.
        SpUtils.putInt(MyApp.getContext(), "manager_id", clan.getId());
        Intent intent = new Intent(getContext(), ClanRelativesActivtity.class);
        intent.putExtra("fromLineageFragment", true);
        intent.putExtra("title", clan.getClan_name());
        // isSelf is true both when there are no arguments and when the arguments lack the key.
        intent.putExtra("isSelf", args == null || args.getBoolean("isSelf", true));
        startActivity(intent);
    }

    /** The request for a page of the clans shown. */
    protected GetRequest<String> request() {
        Bundle args = getArguments();
        String uid = args == null ? null : args.getString("uid");
        GetRequest<String> request = OkGo.get("https://api.server.example/api/clan/myClan");
        // uid is added only when it is non-empty; otherwise the request carries only the token and
        // page that loadClans adds.
        if (!TextUtils.isEmpty(uid)) {
            request.params("uid", uid);
        }
        return request;
    }

    private void loadClans() {
        // The tag, token header and page are added here to whatever request returns, so an
        // override supplies only its url and its own parameters.
        request().tag(this).headers("token", SpUtils.getString(MyApp.getContext(), "token")).params("page", page).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    List<LineageBean> clans = JSON.parseArray(data.getJSONArray("data").toJSONString(), LineageBean.class);
                    // setNewInstance swaps in the page-1 list. addData appends later pages, so a
                    // second page of 10 follows the first 10.
                    if (page == 1) {
                        adapter.setNewInstance(clans);
                    } else {
                        adapter.addData(clans);
                    }
                    // The answer's last_page and current_page decide whether load-more ends for
                    // good or completes and waits for the next scroll.
                    if (PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"))) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }
}

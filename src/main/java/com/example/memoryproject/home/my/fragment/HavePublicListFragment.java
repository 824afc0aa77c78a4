/*
 * Shows one paged list of the user's ads. The "title" argument from newInstance picks the list:
 * only the exact published title asks with status 1, and any other title asks with status 0. The
 * page field drives paging: resume and pull-to-refresh set it to 1, load-more raises it, and
 * loadAds sends it. The answer for page 1 replaces the shared ads list and later pages append to
 * it. The adapter wraps that same list, so notifyDataSetChanged is enough to redraw, and taps read
 * the ad from it by position.
 */
package com.example.memoryproject.home.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.activity.UpdateAdActivity;
import com.example.memoryproject.model.AdDetail;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the ad list: the user's published ads (paid: status 1) or the ones not published yet
 * (status 0), paged; tapping one opens its management screen.
 */
public class HavePublicListFragment extends Fragment {

    /**
     * Compared with the title argument; only an exact match selects published ads (status 1).
     */
    private static final String PUBLISHED = "已发布的广告";

    /**
     * Owned by this fragment and handed to the adapter by reference, so changes made here are what
     * the adapter shows.
     */
    private final List<AdDetail> ads = new ArrayList<>();
    private AdAdapter adapter;
    private SwipeRefreshLayout refresh;
    /**
     * The 1-based page number that loadAds sends; it is set before each call.
     */
    private int page = 1;

    /**
     * Puts the title into the arguments, and loadAds reads it from there. The fragment is meant to
     * be built through this method.
     */
    public static Fragment newInstance(String title) {
        HavePublicListFragment fragment = new HavePublicListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_have_public_list, container, false);
        refresh = view.findViewById(R.id.common_fresh);
        RecyclerView list = view.findViewById(R.id.common_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdAdapter(ads);
        list.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1, so the answer clears the list instead of appending
        // to it.
        refresh.setOnRefreshListener(() -> {
            page = 1;
            loadAds();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more asks for the next page; after pages 1 and 2 it sends page 3.
            page++;
            loadAds();
        });
        // Position indexes ads, the same list the adapter draws, and the tapped ad's id goes out
        // as the "id" extra.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(getContext(), UpdateAdActivity.class)
                .putExtra("id", ads.get(position).getId())));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is fetched again after returning from
        // UpdateAdActivity.
        page = 1;
        loadAds();
    }

    private void loadAds() {
        OkGo.<String>get("https://api.server.example/api/advertisement/selList")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .params("status", PUBLISHED.equals(getArguments().getString("title")) ? 1 : 0)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // The spinner stops on any parsed answer, before the code check, so an
                        // answer with another code still ends the refresh.
                        refresh.setRefreshing(false);
                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            // Page 1 replaces what is shown; any later page is added after it.
                            if (page == 1) {
                                ads.clear();
                            }
                            ads.addAll(JSON.parseArray(data.getJSONArray("data").toJSONString(), AdDetail.class));
                            adapter.notifyDataSetChanged();
                            // Whether load-more stops for good or waits for the next scroll is
                            // decided from the answer's last_page and current_page.
                            if (PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"))) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /** An ad's row: how it shows, its link and its days. */
    static class AdAdapter extends BaseQuickAdapter<AdDetail, BaseViewHolder> implements LoadMoreModule {

        AdAdapter(List<AdDetail> list) {
            super(R.layout.item_ad, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdDetail item) {
            // Type 1 is an image ad and shows its image path; any other type shows its click link.
            helper.setText(R.id.tv_ad_type, item.getType() == 1 ? "图片展示" : "链接展示");
            helper.setText(R.id.tv_ad_url, item.getType() == 1 ? item.getImg() : item.getDj_url());
            // stop_time is shown as a day count, with 天 appended.
            helper.setText(R.id.tv_ad_days, item.getStop_time() + "天");
        }
    }
}

/*
 * Shows the people signed up for an event, loading page after page into one list that the adapter
 * shares. The event id comes from the host activity's "id" extra and defaults to 0. The first page
 * loads as the view is created, and each load-more asks for the next one. Every answer is appended
 * to what is shown, and the answer's paging fields decide whether load-more stops.
 */
package com.example.memoryproject.home.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.EnterForAdapter;
import com.example.memoryproject.model.SignUpBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * EventDetailsActivity's first tab: the people signed up for its event (the activity's "id" extra),
 * page by page.
 */
public class ParticipantsFragment extends Fragment {

    /**
     * Shared with EnterForAdapter by reference; each answer appends to it, and
     * notifyDataSetChanged redraws it.
     */
    private final List<SignUpBean> people = new ArrayList<>();
    private EnterForAdapter adapter;
    /**
     * The page that loadPeople sends; it is raised before each load-more call.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_participants, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnterForAdapter(people, getContext());
        list.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadPeople();
            }
        });
        // Loads page 1 when the view is created.
        loadPeople();
        return list;
    }

    private void loadPeople() {
        OkGo.<String>get("https://test.server.example/api/activity_caozuo/canRen")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .params("id", requireActivity().getIntent().getIntExtra("id", 0))
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // Any other code returns early, leaving the list as it was.
                        if (json.getIntValue("code") != 200) {
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        people.addAll(JSON.parseArray(data.getJSONArray("data").toJSONString(), SignUpBean.class));
                        adapter.notifyDataSetChanged();
                        // The answer's last_page and current_page decide the state: loadMoreEnd
                        // stops further loading, while loadMoreComplete lets the next scroll call
                        // onLoadMore.
                        if (PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"))) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }
}

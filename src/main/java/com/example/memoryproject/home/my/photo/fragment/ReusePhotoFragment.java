/*
 * Shows one category of album templates as a two-column grid with pull-to-refresh, paging and item
 * taps. The category comes from the "type" argument and is sent as type_id with the page number;
 * each successful answer either replaces the list on a refresh or appends to it, then tells the
 * load-more module whether more pages remain. page, isLastPage and photoList are shared by the
 * refresh, load-more and onResume paths, all of which go through loadData. Tapping an item opens
 * AddActivity with that template as a serializable extra.
 */
package com.example.memoryproject.home.my.photo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.PhotoModuleAdapter;
import com.example.memoryproject.home.my.photo.activity.AddActivity;
import com.example.memoryproject.model.PhotoModuleBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ReusePhotoFragment extends Fragment {
    @BindView(R.id.common_fresh)
    SwipeRefreshLayout sp_fresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView recycler_view;

    private Unbinder unbinder;
    private String token;
    private Context context;
    /**
     * Page sent with the next request; starts at 1.
     */
    private int page = 1;
    /**
     * Set from each successful answer; load-more only requests while it is false.
     */
    private boolean isLastPage = false;
    /**
     * Tab index taken from the arguments and sent as type_id.
     */
    private int type;

    /**
     * The adapter displays this same list, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<PhotoModuleBean> photoList = new ArrayList<>();
    private PhotoModuleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_have_public_list, container, false);
        // Fields are bound against the freshly inflated view before initView touches them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        context = getActivity();
        // Arguments are required: the creator must supply name and type before the fragment is
        // shown.
        Bundle bundle = getArguments();
        String name = bundle.getString("name");
        type = bundle.getInt("type");
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new PhotoModuleAdapter(R.layout.item_photo_module, photoList, context);
        recycler_view.setAdapter(adapter);
        sp_fresh.setColorSchemeResources(R.color.blue);
        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page advances before the check, so it keeps growing on the last page; refresh
                // and onResume reset it to 1. The answer re-arms load-more (or ends it), so no
                // page is asked for before it.
                page++;
                if (!isLastPage) {
                    loadData(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();  // 没有更多数据了
                }
            }
        });

        //设置下拉事件
        sp_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page and asks for a replacing load; the spinner is hidden at
                // once rather than when the answer arrives.
                page = 1;
                loadData(true);
                adapter.getLoadMoreModule().loadMoreComplete();
                sp_fresh.setRefreshing(false);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's bean travels to AddActivity under photo_info, so
                // PhotoModuleBean has to stay serializable.
                PhotoModuleBean photoModuleBean = (PhotoModuleBean) adapter.getItem(position);
                Logger.d(photoModuleBean.toString());
                Intent intent = new Intent(context, AddActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("photo_info", photoModuleBean);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so coming back from AddActivity or
        // switching back to this tab shows fresh data.
        page = 1;
        loadData(true);
    }


    private void loadData(boolean isRefresh) {
        Request request = OkGo.get("https://test.server.example/api/Album_Template/selList");
        request.tag(this);
        // Sends the token header, the category and the current page, so page has to be updated
        // before this call.
        request.headers("token", token)
                .params("type_id", type)
                .params("page", page);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                // Only code 200 changes anything; otherwise the list and load-more state stay as
                // they were.
                if (json.getIntValue("code") == 200) {
                    // Paging data sits in a nested data object that holds the items plus last_page
                    // and current_page.
                    JSONObject jsonObject = json.getJSONObject("data");
                    List<PhotoModuleBean> photoModuleBeans = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), PhotoModuleBean.class);
                    // A refresh replaces the list, load-more appends: with 10 items shown, a
                    // page-2 answer of 10 items makes 20.
                    if (isRefresh) {
                        photoList.clear();
                    }
                    // PageUtils compares last_page with current_page; the flag then chooses
                    // loadMoreEnd or loadMoreComplete below.
                    isLastPage = PageUtils.getInstance().isLastPage(jsonObject.getIntValue("last_page"), jsonObject.getString("current_page"));
                    photoList.addAll(photoModuleBeans);
                    Logger.d(photoList.toString() + isLastPage);
                    adapter.notifyDataSetChanged();
                    if (isLastPage) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; photoList outlives the view and is handed to the adapter built
        // by the next initView.
        unbinder.unbind();
    }
}

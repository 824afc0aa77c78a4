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

import d.f.a.c.a.b_2;
import d.f.a.c.a.i.h_2;
import d.p.a.a_2;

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
     * page is 1-based and sent with each request; isLastPage is recomputed from every successful
     * reply.
     */
    private int page = 1;
    private boolean isLastPage = false;
    private int type;

    private List<PhotoModuleBean> photoList = new ArrayList<>();
    private PhotoModuleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_have_public_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        context = j();
        Bundle bundle = o();
        String name = bundle.getString("name");
        // Sent as type_id; getInt yields 0 when the key is absent.
        type = bundle.getInt("type");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new PhotoModuleAdapter(R.layout.item_photo_module, photoList, context);
        recycler_view.setAdapter(adapter);
        sp_fresh.setColorSchemeResources(R.color.blue);
        //加载更多
        adapter.getLoadMoreModule().w(new h_2() {
            @Override
            public void a() {
                // page advances before the check, so it keeps growing on the last page; refresh
                // and C0 reset it to 1.
                page++;
                if (!isLastPage) {
                    adapter.getLoadMoreModule().p();
                    loadData(false);
                } else {
                    adapter.getLoadMoreModule().q();  // 没有更多数据了
                }
            }
        });

        //设置下拉事件
        sp_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped here, not in the response handler.
                page = 1;
                loadData(true);
                adapter.getLoadMoreModule().p();
                sp_fresh.setRefreshing(false);
            }
        });

        adapter.setOnItemClickListener(new d.f.a.c.a.i.d_2() {
            @Override
            public void onItemClick(b_2<?, ?> adapter, View view, int position) {
                // The tapped template goes to AddActivity as a Serializable extra under
                // "photo_info".
                PhotoModuleBean photoModuleBean = (PhotoModuleBean) adapter.getItem(position);
                d.q.a.f_2.c(photoModuleBean.toString());
                Intent intent = new Intent(context, AddActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("photo_info", photoModuleBean);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void C0() {
        super.C0();
        page = 1;
        loadData(true);
    }


    /**
     * isRefresh clears photoList before adding; otherwise the new page is appended. Replies
     * without code 200 change nothing.
     */
    private void loadData(boolean isRefresh) {
        d.p.a.k.c.d_2 request = a_2.a("https://test.server.example/api/Album_Template/selList");
        request.x(this);
        request.s("token", token)
                .v("type_id", type)
                .v("page", page);

        request.d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                d.a.a.e_2 t = d.a.a.a_2.i(response.a());
                if (t.v("code") == 200) {
                    // The payload is nested: data.data holds the items, while data also carries
                    // last_page and current_page.
                    d.a.a.e_2 jsonObject = t.y("data");
                    List<PhotoModuleBean> photoModuleBeans = d.a.a.a_2.h(jsonObject.x("data").a(), PhotoModuleBean.class);
                    if (isRefresh) {
                        // Clearing waits for a successful reply, so a failed refresh keeps the old
                        // items.
                        photoList.clear();
                    }
                    isLastPage = PageUtils.getInstance().isLastPage(jsonObject.v("last_page"), jsonObject.z("current_page"));
                    photoList.addAll(photoModuleBeans);
                    d.q.a.f_2.c(photoList.toString() + isLastPage);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void m0() {
        super.m0();
        unbinder.unbind();
    }
}

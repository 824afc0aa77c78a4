package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.BillAdapter;
import com.example.memoryproject.model.BillListBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import d.a.a.a_2;
import d.a.a.e_2;
import d.f.a.c.a.i.h_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

import java.util.ArrayList;
import java.util.List;

//票据
@SuppressLint("NonConstantResourceId")
public class BillNoteActivity extends AppCompatActivity {

    @BindView
    TextView tv_common_save;
    @BindView
    TextView tv_common_title;
    @BindView
    SwipeRefreshLayout common_fresh;
    @BindView
    RecyclerView common_recycler_view;
    @BindView
    ImageView image2;
    private BillAdapter billAdapter;
    private List<BillListBean> billList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Id of the record whose bills are listed. It is 0 when the caller passed none, and it is sent
     * as hd_id.
     */
    private int targetId;
    private Context context;
    private String token;
    // 页码
    private int page = 1;
    /**
     * Set by each code-200 page response and read by the load-more callback.
     */
    private boolean hasMorePages = false;

    private void initViews() {
        Intent intent = getIntent();
        targetId = intent.getIntExtra("id", 0);//获取前面页面的id
        tv_common_title.setText("票据");
        // When opened with fromVarious=true the list is view-only, so the upload button is hidden.
        if (intent.getBooleanExtra("fromVarious", false)) {
            tv_common_save.setVisibility(View.GONE);
        } else {
            tv_common_save.setVisibility(View.VISIBLE);
            tv_common_save.setText("上传新票据");
        }
        token = SpUtils.getString(MyApp.getContext(), "token");
        context = this;
        common_fresh.setColorSchemeResources(R.color.blue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        common_recycler_view.setLayoutManager(linearLayoutManager);
        billAdapter = new BillAdapter(billList, context, image2);
        common_recycler_view.setAdapter(billAdapter);
// 加载更多
        billAdapter.getLoadMoreModule().w(new h_2() {

            @Override
            public void a() {
                // hasMorePages is read right after loadBills returns, so it holds whatever the
                // last handled response set.
                page++;
                billAdapter.getLoadMoreModule().p();
                loadBills(false);
                if (hasMorePages) {
                    billAdapter.getLoadMoreModule().q();
                }

            }
        });
        common_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新时重新加载数据，并且关闭下拉刷新的效果
                page = 1;
                loadBills(true);
                billAdapter.getLoadMoreModule().p();
                // The refresh spinner is stopped at once, not when the data arrives.
                common_fresh.setRefreshing(false);
            }
        });
    }

    /**
     * shouldReplace clears the list only once a code-200 response arrives. Until then, or after
     * any other response, the old rows stay.
     */
    private void loadBills(boolean shouldReplace) {
        d_2 getRequest = (d_2) d.p.a.a_2.a("https://test.app.example/api/piao_ju/piaojuList")
                .s("token", token)
                .v("hd_id", targetId)
                .v("page", page);
        getRequest.d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> stringResponse) {
                String f = stringResponse.a();
                f_2.c(f);
                String json = stringResponse.a();
                e_2 jsonObject = a_2.i(json);
                int code = jsonObject.v("code");
                if (code == 200) {
                    e_2 object2 = jsonObject.y("data");
                    List<BillListBean> billListBeen = a_2.h(object2.x("data").a(), BillListBean.class);
                    if (shouldReplace) {
                        billList.clear();
                    }
                    // last_page and current_page come from the outer "data" object. The bills
                    // themselves sit in data.data.
                    hasMorePages = PageUtils.getInstance().hasMorePages(object2.v("last_page"), object2.z("current_page"));
                    billList.addAll(billListBeen);
                    billAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                Intent intent = new Intent(context, PublishBillActivity.class);
                Intent intentGetId = new Intent();
                intentGetId.putExtra("id", targetId);
                // Copies the "id" extra so PublishBillActivity works on the same record.
                intent.putExtras(intentGetId);
                startActivity(intent);
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_bill_note);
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
        // Runs after onCreate and on every return to the screen. A bill uploaded in
        // PublishBillActivity therefore shows without a manual refresh, and the first load happens
        // here.
        page = 1;
        loadBills(true);

    }

}

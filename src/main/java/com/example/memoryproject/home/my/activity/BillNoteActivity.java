/*
 * Lists, page by page from the server, the bills (票据) attached to the record whose id arrives in
 * the intent extra "id". onResume loads page 1 and replaces the list, so the list reloads whenever
 * the screen returns, such as after PublishBillActivity closes. Pull-to-refresh does the same, and
 * reaching the end makes the adapter's load-more module request the next page, which is appended.
 * billList is shared with BillAdapter and changed in place. The top-right text opens
 * PublishBillActivity with the same id unless the caller passed fromVarious = true.
 */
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

//票据
@SuppressLint("NonConstantResourceId")
public class BillNoteActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.common_fresh)
    SwipeRefreshLayout common_fresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView common_recycler_view;
    @BindView(R.id.image2)
    ImageView image2;
    private BillAdapter billAdapter;
    private List<BillListBean> billList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Defaults to 0 when the caller passes no "id"; sent as hd_id with every page request.
     */
    private int targetId;
    private Context context;
    private String token;
    // 页码
    private int page = 1;
    /**
     * Set only from a successful response. loadBills is asynchronous, so the check right after the
     * load-more call reads the value stored by the previous response.
     */
    private boolean hasMorePages = false;

    private void initViews() {
        Intent intent = getIntent();
        targetId = intent.getIntExtra("id", 0);//获取前面页面的id
        tv_common_title.setText("票据");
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
        // image2 is handed to the adapter along with the shared list.
        billAdapter = new BillAdapter(billList, context, image2);
        common_recycler_view.setAdapter(billAdapter);
// 加载更多
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: after page 1 is shown, this requests page 2 and appends its rows.
                page++;
                billAdapter.getLoadMoreModule().loadMoreComplete();
                loadBills(false);
                if (!hasMorePages) {
                    // loadMoreEnd shows the end-of-list state so the module stops asking for more
                    // pages.
                    billAdapter.getLoadMoreModule().loadMoreEnd();
                }

            }
        });
        common_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新时重新加载数据，并且关闭下拉刷新的效果
                page = 1;
                loadBills(true);
                billAdapter.getLoadMoreModule().loadMoreComplete();
                // The refresh indicator stops right away; the rows change later, when the response
                // arrives.
                common_fresh.setRefreshing(false);
            }
        });
    }

    private void loadBills(boolean shouldReplace) {
        Request getRequest = OkGo.get("https://test.app.example/api/piao_ju/piaojuList")
                .headers("token", token)
                .params("hd_id", targetId)
                .params("page", page);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                Logger.d(stringResponse.body());
                String json = stringResponse.body();
                JSONObject jsonObject = JSON.parseObject(json);
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The page payload nests the rows under data.data, beside last_page and
                    // current_page.
                    List<BillListBean> bills = JSON.parseArray(data.getJSONArray("data").toJSONString(), BillListBean.class);
                    // true for resume and refresh, where page 1 replaces everything; false for
                    // load-more, which appends.
                    if (shouldReplace) {
                        billList.clear();
                    }
                    // PageUtils decides from last_page and current_page (the latter read as a
                    // string) whether this was the last page.
                    hasMorePages = !PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"));
                    billList.addAll(bills);
                    billAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    @OnClick({R.id.tv_common_save, R.id.ll_common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                Intent intent = new Intent(context, PublishBillActivity.class);
                // The second Intent only carries the "id" extra; putExtras copies its extras into
                // the launch intent.
                Intent intentGetId = new Intent();
                intentGetId.putExtra("id", targetId);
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
        // Binding follows setContentView so the views exist before initViews uses them.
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
        // onResume runs after onCreate, so the first load happens here rather than in initViews.
        page = 1;
        loadBills(true);

    }

}

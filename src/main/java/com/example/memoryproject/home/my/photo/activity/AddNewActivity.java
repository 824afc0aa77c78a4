/*
 * Lets the user pick a page template in two steps: a paged, pull-to-refresh grid of template
 * categories loaded from the server, and below it a grid of template pictures for the tapped
 * category. Tapping a picture hands that PhotoTempBean back to the caller as the "returnData"
 * extra with RESULT_OK and closes the screen. onResume reloads category page 1, scrolling to the
 * end asks for the next page, and each response sets isLastPage, which decides whether the next
 * scroll asks again or ends loading. Both requests send the stored token as a header.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.PhotoModuleAdapter;
import com.example.memoryproject.home.my.adapter.SimpleImageAdapter;
import com.example.memoryproject.model.PhotoModuleBean;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 佳页制作
 */
@SuppressLint("NonConstantResourceId")
public class AddNewActivity extends AppCompatActivity {
    /**
     * Set to this activity in initViews; used to build both layout managers and both adapters.
     */
    private Context context;
    //当前页
    private int page = 1;
    /**
     * Pull-to-refresh wrapper around the category grid; its listener resets page to 1 and reloads.
     */
    @BindView(R.id.common_fresh)
    SwipeRefreshLayout sp_fresh;
    private PhotoModuleAdapter photoModuleAdapter;
    //是否是最后一页
    private boolean isLastPage = false;
    /**
     * Backing list of photoModuleAdapter. It is changed in place (clear, addAll) and then
     * notifyDataSetChanged is called, so it must stay the same instance.
     */
    private List<PhotoModuleBean> photoModules = new ArrayList<>();
    @BindView(R.id.common_recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    /**
     * Shows photoTemps, the same list instance that loadPhotoTemps empties and refills, so the
     * grid follows each category tap.
     */
    private SimpleImageAdapter singleImageAdapter;
    @BindView(R.id.rv_photo_module_pic)
    RecyclerView rv_photo_module_pic;
    //模板图片
    private List<PhotoTempBean> photoTemps = new ArrayList<>();
    //api token
    private String token;

    //*****************************  初始化组件   *****************************************
    private void initViews() {
        context = this;
        // The caller's list seeds the picture grid before any category is tapped; AddPhotoActivity
        // passes an empty ArrayList, so from there the grid starts empty.
        List<PhotoTempBean> allInfo = (List<PhotoTempBean>) this.getIntent().getSerializableExtra("allInfo");
        //隐藏保存按钮
        tv_common_save.setVisibility(View.GONE);
        //设置标题
        tv_common_title.setText("添加新页");
        //初始化参数
        token = SpUtils.getString(MyApp.getContext(), "token");
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // Three columns for the category grid.
        recycler_view.setLayoutManager(layoutManager);
        //设置Adapter
        photoModuleAdapter = new PhotoModuleAdapter(R.layout.item_photo_module_two, photoModules, context);
        recycler_view.setAdapter(photoModuleAdapter);
        //设置刷新控件的进度条颜色
        sp_fresh.setColorSchemeResources(R.color.blue);
        //上拉加载事件
        photoModuleAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            //当前页自加1
            page++;
            // page is incremented before this check, so the request below already asks for the
            // next page.
            // The answer re-arms load-more (or ends it), so no page is asked for before it.
            if (!isLastPage) {
                loadPhotoModules(false);
            } else {
                photoModuleAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        //下拉刷新事件
        sp_fresh.setOnRefreshListener(() -> {
            //页数变为1
            page = 1;
            //加载数据
            loadPhotoModules(true);
            //结束上拉刷新
            photoModuleAdapter.getLoadMoreModule().loadMoreComplete();
            // The spinner is stopped at once rather than when the response arrives, and
            // loadMoreComplete re-arms load-more so an earlier loadMoreEnd does not block
            // scrolling after a refresh.
            sp_fresh.setRefreshing(false);
        });
        //  佳页模板列表item点击事件
        photoModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoModuleBean item = (PhotoModuleBean) adapter.getItem(position);
            // The category id is sent as t_id, and the pictures it returns replace whatever the
            // lower grid showed.
            loadPhotoTemps(item.getId());
        });
        //设置布局管理器
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 3);
        rv_photo_module_pic.setLayoutManager(layoutManager2);
        // The caller's items are copied into photoTemps, so later clears affect only this
        // activity's list.
        photoTemps.addAll(allInfo);
        singleImageAdapter = new SimpleImageAdapter(R.layout.item_common_single_image, photoTemps, context);
        rv_photo_module_pic.setAdapter(singleImageAdapter);
        //模板图片子项的点击事件
        singleImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoTempBean item = (PhotoTempBean) adapter.getItem(position);
            //返回已选择的数据
            Intent intent_data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("returnData", item);
            intent_data.putExtras(bundle);
            // setResult must come before finish for the caller to receive the chosen item under
            // "returnData".
            setResult(RESULT_OK, intent_data);
            finish();
        });
    }

    //*****************************  加载模板分类  *****************************************
    private void loadPhotoModules(boolean isRefresh) {
        // The page number sent is whatever page holds when this runs; isRefresh only decides
        // whether the old items are dropped when the answer comes back.
        Request request = OkGo.get("https://api.photo-album.example/api/Album_Template/selList");
        request.tag(this);
        request.headers("token", token);
        request.params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                // Only code 200 is handled; any other code leaves the list, isLastPage and the
                // load-more state as they were.
                boolean isSuccess = result.getIntValue("code") == 200;
                if (isSuccess) {
                    JSONObject data = result.getJSONObject("data");
                    List<PhotoModuleBean> photoModuleList =
                            JSON.parseArray(data.getJSONArray("data").toJSONString(), PhotoModuleBean.class);
                    if (isRefresh) {
                        // Clearing happens on the answer, not on the request, so the old items
                        // stay on screen until new ones arrive.
                        photoModules.clear();
                    }

                    //将总页数与当前页数传入，计算是否是最后一页
                    isLastPage = PageUtils.getInstance().isLastPage(data.getIntValue("last_page"), data.getString("current_page"));
                    // New items are appended: after a refresh they start a fresh list, otherwise
                    // they extend the pages already shown.
                    photoModules.addAll(photoModuleList);

                    Logger.d(photoModules.toString() + isLastPage);
                    photoModuleAdapter.notifyDataSetChanged();
                    // loadMoreEnd shows the end state and stops further load-more calls;
                    // loadMoreComplete lets the next scroll to the bottom fire the listener again.
                    if (isLastPage) {
                        photoModuleAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        photoModuleAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }


    //*****************************  根据模板分类 加载佳页模板  *****************************************
    private void loadPhotoTemps(int id) {
        // The answer's "data" is a flat array here, not the paged object used for categories.
        Request request = OkGo.get("https://api.photo-album.example/api/Album_Template_Pic/selList");
        request.tag(this);
        request.headers("token", token);
        request.params("t_id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                boolean isSuccess = result.getIntValue("code") == 200;
                if (isSuccess) {
                    List<PhotoTempBean> photoTempList =
                            JSON.parseArray(result.getJSONArray("data").toJSONString(), PhotoTempBean.class);
                    //更新
                    photoTemps.clear();
                    // Replaces the whole picture list; no paging is applied to template pictures.
                    photoTemps.addAll(photoTempList);
                    Logger.d(photoTemps.toString());
                    singleImageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //*****************************  点击监听  *****************************************
    @OnClick(R.id.ll_common_back)
    public void onClick(View v) {
        // Only the back view is bound to this handler, so any click here closes the screen.
        if (v.getId() == R.id.ll_common_back) {
            AddNewActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_add_new);
        // Binding must happen before initViews, which uses every bound field; the Unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and the back-click listener; calling unbind a second time
        // throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the category list is always
        // reloaded from page 1.
        page = 1;
        loadPhotoModules(true);
    }

}

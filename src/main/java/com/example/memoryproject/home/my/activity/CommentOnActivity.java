/*
 * Shows a paged list of comments for the item named by the launching Intent, lets the user post a
 * new comment, and lets them like or unlike comments. commentParams is the request body that every
 * list and post request shares. initViews seeds it with z_id, status and type_id, refresh and load
 * more rewrite its page, and sendComment adds content. loadComments serializes commentParams, then
 * either replaces or extends the comments list the adapter reads, and re-arms or ends load more.
 * Like taps fill praiseParams, and updatePraise posts it and writes the returned count into the
 * tapped TextView.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.CommentOnAdapter;
import com.example.memoryproject.home.my.bean.CommentOnModel;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentOnActivity extends AppCompatActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.et_words)
    EditText etWords;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.swipeRefresh_two)
    SwipeRefreshLayout swipeRefreshTwo;

    /**
     * Read once in initViews and sent as the "token" header on every request this screen makes.
     */
    private String token;
    private CommentOnAdapter commentAdapter;
    private Context context;
    /**
     * The adapter is given this same list instance, so loadComments changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<CommentOnModel> comments;
    /**
     * Page number starting at 1. It is copied into commentParams under "page" because requests are
     * built from the map, not from this field.
     */
    private int page = 1;
    /**
     * Keys are only put or overwritten, never removed, so each request carries every key set so
     * far.
     */
    private Map<String, Object> commentParams;
    /**
     * Rewritten with status, p_type and z_id on each like tap, just before updatePraise sends it.
     */
    private Map<String, Object> praiseParams;
    /**
     * Comments liked during this screen's life; whether a comment is in this list decides if the
     * next tap sends status 1 or 0.
     */
    private List<CommentOnModel> selectedComments;
    /**
     * Load more raises page before the request (e.g. 1 becomes 2) and passes false, so results are
     * appended, not replacing the list; the answer re-arms load more, or ends it on the last page.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            ++page;
            Logger.d(page+"");
            // Without this put the request would still carry the old page number, because
            // loadComments reads only the map.
            commentParams.put("page", page);
            loadComments(false);
        }
    };

    /**
     * Pull to refresh goes back to page 1 and passes true, so the answer clears the list before
     * adding. The spinner is turned off as soon as the request is sent, not when the answer
     * arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            commentParams.put("page", page);
            loadComments(true);
            swipeRefreshTwo.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_on);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initViews();
    }


    @OnClick({R.id.ll_common_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_send:
                String inputWords = etWords.getText().toString();
                // TextUtils.isEmpty only rejects null or "", so text made only of spaces, such as
                // "  ", is still sent.
                if (!TextUtils.isEmpty(inputWords)) {
                    sendComment();
                } else
                    Toast.makeText(context, "输入不能为空", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //请求接口,发表评论
    private void sendComment() {
        String inputWords = etWords.getText().toString();
        commentParams.put("content", inputWords);
        // Turning the map into a string and parsing it back gives a JSONObject whose toString
        // becomes the JSON request body.
        JSONObject commentJsonObj = JSON.parseObject(JSON.toJSONString(commentParams));
        PostRequest<String> request = OkGo.<String>post("https://server.example/api/Discuss/addDiscuss").tag(this);
        request.headers("token", token).upJson(commentJsonObj.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseJsonObj = JSON.parseObject(response.body());
                int commentCode = responseJsonObj.getIntValue("code");
                if (commentCode == 200) {
                    page = 1;
                    commentParams.put("page", page);
                    loadComments(true);
                    etWords.setText("");
                }
            }
        });
    }

    //修改点赞的状态
    private void updatePraise(TextView praiseTv) {
        JSONObject praiseJsonObj = JSON.parseObject(JSON.toJSONString(praiseParams));
        PostRequest<String> praiseRequest = OkGo.<String>post("https://server.example/api/Praise/editPraise").tag(this);
        praiseRequest.headers("token", token).upJson(praiseJsonObj.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject responseJsonObj = JSON.parseObject(response.body());
                int praiseCode = responseJsonObj.getIntValue("code");
                if (praiseCode == 200) {
                    int praiseCount = responseJsonObj.getIntValue("data");
                    praiseTv.setText("点赞" + praiseCount);
                }
            }
        });
    }

    /**
     * The first loadComments starts before the adapter exists. OkGo delivers onSuccess on the main
     * thread, so commentAdapter is assigned before that answer is handled.
     */
    private void initViews() {
        context = this;
        comments = new ArrayList<>();
        selectedComments = new ArrayList<>();
        token = SpUtils.getString(MyApp.getContext(), "token");
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("评论");

        //评论的集合
        commentParams = new HashMap<>();
        //点赞接口的集合
        praiseParams = new HashMap<>();

        //从Intent中拿到id和状态
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is missing, so the first request can go out
        // without that value.
        commentParams.put("z_id", intent.getStringExtra("z_id"));
        commentParams.put("status", intent.getStringExtra("status"));
        //type_id 与 status 取自同一个参数
        commentParams.put("type_id", intent.getStringExtra("status"));
        //请求的评论数据
        loadComments(true);

        //评论的适配器
        LinearLayoutManager commentLinearLayoutManager = new LinearLayoutManager(context);
        recyclerComment.setLayoutManager(commentLinearLayoutManager);
        commentAdapter = new CommentOnAdapter(comments, context);
        recyclerComment.setAdapter(commentAdapter);
        // Load more fires onLoadMore when the list is scrolled to its end, until loadMoreEnd is
        // called.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        swipeRefreshTwo.setColorSchemeResources(R.color.blue);
        //下拉刷新的监听事件
        swipeRefreshTwo.setOnRefreshListener(refreshListener);

        // The child click listener below fires only for ids registered here.
        commentAdapter.addChildClickViewIds(R.id.tv_comment_favor);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_comment_favor) {
                    CommentOnModel commentOnModel = (CommentOnModel) adapter.getItem(position);
                    TextView praiseTv = (TextView) view;
                    // Each tap toggles the like. The first tap adds the comment and sends status
                    // 1, the next tap removes it and sends status 0, and the view's selected state
                    // follows.
                    if (selectedComments.contains(commentOnModel)) {
                        praiseParams.put("status", 0);
                        selectedComments.remove(commentOnModel);
                        praiseTv.setSelected(false);
                    } else {
                        praiseParams.put("status", 1);
                        selectedComments.add(commentOnModel);
                        praiseTv.setSelected(true);
                    }
                    // Here z_id is the comment's own id, separate from the z_id kept in
                    // commentParams.
                    praiseParams.put("p_type", 0);
                    praiseParams.put("z_id", commentOnModel.getId());
                    updatePraise(praiseTv);
                }
            }
        });
    }

    //加载评论列表
    private void loadComments(boolean isRefresh) {
        JSONObject jsonObj = JSON.parseObject(JSON.toJSONString(commentParams));
        PostRequest<String> request = OkGo.<String>post("https://server.example/api/Discuss/selList").tag(this).headers("token", token);
        request.upJson(jsonObj.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObj = JSON.parseObject(response.body());
                int code = jsonObj.getIntValue("code");
                if (code == 200) {
                    // The outer "data" object holds both the page items, under its own "data", and
                    // the paging fields last_page and current_page read further down.
                    JSONArray comment_page_data_arr = jsonObj.getJSONObject("data").getJSONArray("data");
                    List<CommentOnModel> commentOnModelAll = new ArrayList<>();
                    for (int i = 0; i < comment_page_data_arr.size(); i++) {
                        JSONObject comment_page_data_obj = (JSONObject) comment_page_data_arr.get(i);
                        // fastjson's getIntValue gives 0 for a missing id or zan, and getString
                        // gives null for missing text fields.
                        CommentOnModel commentOnModel = new CommentOnModel(
                                comment_page_data_obj.getIntValue("id"),
                                comment_page_data_obj.getString("avatar"),
                                comment_page_data_obj.getString("nickname"),
                                comment_page_data_obj.getString("create_time"),
                                comment_page_data_obj.getString("content"),
                                comment_page_data_obj.getIntValue("zan")
                        );
                        commentOnModelAll.add(commentOnModel);
                    }
                    //判断是否是下拉刷新
                    if (isRefresh) {
                        comments.clear();
                    }
                    comments.addAll(commentOnModelAll);
                    //刷新评论的适配器
                    commentAdapter.notifyDataSetChanged();
                    JSONObject pageObj = jsonObj.getJSONObject("data");
                    // When PageUtils reports the current page as the last, loadMoreEnd stops
                    // further load-more calls. Otherwise loadMoreComplete lets the next scroll to
                    // the end raise page again.
                    if (PageUtils.getInstance().isLastPage(pageObj.getIntValue("last_page"), pageObj.getString("current_page"))) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        commentAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }
}

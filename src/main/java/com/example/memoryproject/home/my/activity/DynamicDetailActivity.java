/*
 * Shows one post passed in the starting Intent: the author's avatar, nickname, creation time and
 * text, plus its pictures in a three-column grid. The post's img field holds a JSON array of
 * strings, which initView turns into full addresses. Tapping a picture opens a viewer over that
 * same list, starting at the tapped picture. ButterKnife fills the view fields in onCreate, so
 * initView must run after bind.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.SimpleAdapter;
import com.example.memoryproject.model.LifeTrendsBean;
import com.example.memoryproject.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends AppCompatActivity {

    @BindView(R.id.detail_img)
    CircleImageView mDetailImg;
    @BindView(R.id.detail_name)
    TextView mDetailName;
    @BindView(R.id.details_date)
    TextView mDetailsDate;
    @BindView(R.id.details_list)
    RecyclerView details_list;
    @BindView(R.id.details_content)
    TextView details_content;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;

    /**
     * Set in initView and used by the adapter and by the picture-viewer callback.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    private void initView() {
        context = this;
        // The shared title bar is reused; its save action is hidden because this screen only
        // displays the post.
        tvCommonTitle.setText("详情");
        tvCommonSave.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The key must match the one DynamicManagementActivity puts. Without the extra, post is null
        // and the next line throws.
        LifeTrendsBean post = (LifeTrendsBean) intent.getSerializableExtra("Dynamic_listBean");
        // Glide loads the avatar in the background into the round image view.
        Glide.with(this).load(post.getAvatar()).into(mDetailImg);
        mDetailName.setText(post.getNickname());
        mDetailsDate.setText(post.getCreate_time());
        details_content.setText(post.getContent());

        // Three pictures per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DynamicDetailActivity.this, 3);
        details_list.setLayoutManager(gridLayoutManager);
        // 把图片数据解析为字符串列表
        List<String> images = JSON.parseArray(post.getImg(), String.class);
        List<String> newImages = new ArrayList();
        // 在赋值查询的时候把链接加上
        for (String url : images) {
            // Some post screens store whole addresses, others paths on the content host. The grid
            // and the preview share this list, so the clicked position selects the same image.
            newImages.add(url.startsWith("http") ? url : "https://content.example/" + url);
        }
        // 实例化适配器
        SimpleAdapter adapter = new SimpleAdapter(newImages, context);
        details_list.setAdapter(adapter );
        // 设置每项的 id
        adapter.addChildClickViewIds(R.id.rv_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 预览图片显示
                ImageViewerHelper.INSTANCE.showImages(context, newImages, position, true);
            }
        });
    }

    /**
     * Wired by the generated view binding through a debouncing listener, so taps arriving in quick
     * succession reach it once.
     */
    @OnClick({R.id.ll_common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
        }
    }
}

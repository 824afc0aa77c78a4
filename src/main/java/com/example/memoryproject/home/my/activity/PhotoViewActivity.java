/*
 * Shows a single photo. onCreate binds the views, loads the picture from the "url" extra into the
 * display image with Glide, and hides the title and save text of the shared title bar. Tapping the
 * back area finishes the page.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

import com.orhanobut.logger.Logger;

/**
 * 查看照片
 */
public class PhotoViewActivity extends AppCompatActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_display)
    ImageView ivDisplay;

    /**
     * Bound only to the back area, so every call closes the page.
     */
    @OnClick(R.id.ll_common_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        // The "url" extra is set by the photo list page to the tapped photo's address.
        Intent intent = getIntent();
        StatusBarUtils.setStatusBar(this);
        String url = intent.getStringExtra("url");
        Logger.d(url);
        // The image loads asynchronously, and the request is tied to this activity's lifecycle.
        Glide.with(this).load(url).into(ivDisplay);
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setVisibility(View.GONE);
    }
}

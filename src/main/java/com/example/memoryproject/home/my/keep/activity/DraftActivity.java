/*
 * Shows the draft box screen; its only wired action is the draft_brack image, which closes the
 * activity. onCreate inflates the layout before initView looks the view up, and initListener then
 * registers this activity as its click handler.
 */
package com.example.memoryproject.home.my.keep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class DraftActivity extends AppCompatActivity implements View.OnClickListener {
    //草稿箱返回按钮
    private ImageView imagedraft;

    //初始化控件
    private void initView() {
        imagedraft = findViewById(R.id.draft_brack);
    }

    //初始化监听
    protected void initListener() {
        imagedraft.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only draft_brack gets this listener, so every other id leaves the switch with no effect.
        switch (v.getId()) {
            case R.id.draft_brack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_draft);
        initView();
        initListener();

    }
}

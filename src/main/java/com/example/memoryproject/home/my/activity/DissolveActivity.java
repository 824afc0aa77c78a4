/*
 * Screen titled "解散活动" whose only action is the back button; it binds its views in onCreate and
 * releases them in onDestroy.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

/**
 * 解散活动
 */
@SuppressLint("NonConstantResourceId")
public class DissolveActivity extends AppCompatActivity {

    /**
     * Set from ButterKnife.bind in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    /**
     * The shared header's save button is hidden because this screen has nothing to save.
     */
    private void initViews() {
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("解散活动");
    }

    /**
     * Only the back id is bound here, so the switch has a single case.
     */
    @OnClick(R.id.ll_common_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_dissolve);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}

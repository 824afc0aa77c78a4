/*
 * Shows the examine detail layout with a translucent status bar. Butter Knife binds the back icon,
 * whose click closes the screen. The Unbinder returned by bind is not stored, so nothing unbinds
 * these views.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class ExamineDetailActivity extends AppCompatActivity {

    @BindView(R.id.ed_back)
    ImageView ed_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_examine_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    /**
     * Only the back icon is routed here, and it finishes the activity.
     */
    @OnClick({R.id.ed_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_back:
                finish();
                break;
        }
    }
}

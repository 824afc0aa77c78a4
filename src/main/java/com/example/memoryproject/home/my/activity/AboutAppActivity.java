/*
 * Shows the about screen with the save button hidden and a fixed title. A click on the back row
 * closes it. Each of the two agreement rows opens CommonWebActivity with its page address in the
 * web_url extra. ButterKnife binds the views and clicks in onCreate and unbinds them in onDestroy.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.home.activity.CommonWebActivity;
import com.example.memoryproject.utils.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class AboutAppActivity extends AppCompatActivity {
    private Unbinder unbinder;


    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Set in initView during onCreate, before any bound click can arrive; onClick uses it to build
     * the intents.
     */
    private Context context;

    @OnClick({R.id.ll_common_back,
            R.id.privacy_policy,
            R.id.service_agreement
    })
    public void onClick(View view) {
        // A new intent is made on every click but only started for the two agreement rows.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.privacy_policy:
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url", "https://www.app-host.example/nous1.html");
                startActivity(intent);
                break;
            case R.id.service_agreement:
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url", "https://www.app-host.example/nous2.html");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        StatusBarUtils.setStatusBar(this);
        // Binding must come before initView, which reads the bound title and save views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("关于你我有谱");
        context = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listeners set up in onCreate.
        unbinder.unbind();
    }
}

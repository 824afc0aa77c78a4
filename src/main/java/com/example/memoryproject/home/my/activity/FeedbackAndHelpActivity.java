/*
 * Hub screen for feedback and help. onCreate sets the status bar and layout, binds views through
 * ButterKnife and keeps the returned Unbinder, then hides the save button and sets the title. One
 * click handler serves seven views: back finishes the screen, three entries open MixedActivity
 * with a topic title, two open CommonWebActivity with a fixed page URL, and one opens
 * SendFeedbackActivity. onDestroy releases the bindings.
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
public class FeedbackAndHelpActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Holds the binding returned in onCreate so onDestroy can release it; onDestroy assumes
     * onCreate has already run.
     */
    private Unbinder unbinder;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_feedback_and_help);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("反馈与帮助");
        // Used as the source context for every Intent built in onClick.
        context=FeedbackAndHelpActivity.this;
    }


    /**
     * Every id listed here must also be handled below; any other id falls into default and does
     * nothing.
     */
    @OnClick({R.id.ll_common_back, R.id.fankui_jp, R.id.fankui_zq, R.id.fankui_zh, R.id.fankui_zp, R.id.fankui_qb, R.id.fankui_fk})
    public void onClick(View v) {
        // One Intent is created per click, and each case sets its target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            default:
                break;
            case R.id.ll_common_back:
                finish();
                break;
            // The three topic cases open the same MixedActivity and differ only in the title extra
            // they pass.
            case R.id.fankui_zq://宗亲问题
                intent.setClass(context, MixedActivity.class);
                intent.putExtra("title", "宗亲问题");
                startActivity(intent);
                break;
            case R.id.fankui_zh://账户问题
                intent.setClass(context, MixedActivity.class);
                intent.putExtra("title", "账户问题");
                startActivity(intent);
                break;
            // The two web cases pass a fixed page address under the web_url key.
            case R.id.fankui_zp:
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url", "https://www.app-host.example/nous15.html");
                startActivity(intent);
                break;
            case R.id.fankui_qb:
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url", "https://www.app-host.example/nous16.html");
                startActivity(intent);
                break;
            case R.id.fankui_fk://反馈
                intent.setClass(context, SendFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.fankui_jp://家谱问题
                intent.setClass(context, MixedActivity.class);
                intent.putExtra("title", "家谱问题");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the bound fields and click listeners are released when
        // the screen goes away.
        unbinder.unbind();
    }
}

/*
 * Settings screen. It hides the shared save button, opens the account-security and about screens,
 * and logs the user out. Logging out removes the stored session keys, stops
 * JWebSocketClientService and starts MainActivity.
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
import com.example.memoryproject.im.JWebSocketClientService;
import com.example.memoryproject.main.MainActivity;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

/**
 * 设置
 */
@SuppressLint("NonConstantResourceId")
public class SetActivity extends AppCompatActivity {
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    private Unbinder unbinder;

    private Context context;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        StatusBarUtils.setTransparent(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The shared title bar's save button has no use on this screen.
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("设置");
        context = SetActivity.this;

    }

    /**
     * Each listed view reaches this method through SetActivity_ViewBinding, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.ll_common_back, R.id.set_6,
            R.id.set_1, R.id.set_8})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.set_1: //账号与安全
                intent = new Intent(SetActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.set_6:  //关于我们
                intent = new Intent(SetActivity.this, AboutAppActivity.class);
                startActivity(intent);
                break;
            case R.id.set_8:  //退出登录
                // Logout runs only when a token is stored; without one the tap does nothing. This
                // activity is not finished here, so it stays in the back stack under MainActivity.
                if (SpUtils.contains(context, "token")) {
                    SpUtils.remove(context, "token");
                    SpUtils.remove(context, "session_id");
                    SpUtils.remove(context, "invitationCode");
                    SpUtils.remove(context, "tq_app_user_id");
                    SpUtils.remove(context, "current_user_id");
                    SpUtils.remove(context, "clan_id");
                    SpUtils.remove(context, "manager_id");
                    stopService(new Intent(context, JWebSocketClientService.class));

                    intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

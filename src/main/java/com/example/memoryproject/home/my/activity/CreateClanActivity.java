/*
 * Starting screen for creating a clan. The header's save button, relabelled "须知", opens a dialog,
 * and two rows lead to personal or enterprise authentication and then close this screen. onCreate
 * binds the views and keeps the Unbinder, which onDestroy releases.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class CreateClanActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate and used once in onDestroy; unbinding twice would throw.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.cc_line1)
    LinearLayout mCcLine1;
    @BindView(R.id.cc_line)
    LinearLayout mCcLine;

    /**
     * Reuses the shared header: the save button is relabelled instead of hidden.
     */
    private void initViews() {
        tv_common_save.setText("须知");
        tv_common_title.setText("创建宗亲");
    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save,R.id.cc_line,R.id.cc_line1})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                // The dialog has no buttons; it closes through AlertDialog's default cancel
                // behaviour, such as back or a touch outside.
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateClanActivity.this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.question_mark_dialog, null);
                AlertDialog dialog = builder.setView(dialogView).create();
                //弹出对话框
                dialog.show();
                break;
            case R.id.cc_line:
                intent = new Intent(CreateClanActivity.this,PersonalAuthenticationActivity.class);
                startActivity(intent);
                // Finishing after startActivity means that pressing back on the authentication
                // screen skips this one.
                finish();
                break;
            case R.id.cc_line1:
                intent = new Intent(CreateClanActivity.this,EnterpriseAuthenticationActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_create_clan);
        // The Unbinder is kept so that onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}

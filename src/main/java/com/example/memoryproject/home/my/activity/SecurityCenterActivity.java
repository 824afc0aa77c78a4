/*
 * Shows the security-center screen with two actions: the close_zx row opens CloseUserActivity and
 * the back image finishes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class SecurityCenterActivity extends AppCompatActivity {
    @BindView(R.id.close_zx)
    RelativeLayout close_zx;
    @BindView(R.id.security_back)
    ImageView security_back;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before ButterKnife.bind so the annotated views exist when they are
        // bound.
        setContentView(R.layout.activity_security_center);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }

    @OnClick({R.id.close_zx, R.id.security_back})
    public void onClick(View view) {
        // Ids other than close_zx and security_back return without effect. Starting
        // CloseUserActivity keeps this screen on the back stack.
        int id = view.getId();
        if (id != R.id.close_zx) {
            if (id != R.id.security_back) {
                return;
            }
            finish();
        } else {
            startActivity(new Intent(this, CloseUserActivity.class));
        }
    }
}

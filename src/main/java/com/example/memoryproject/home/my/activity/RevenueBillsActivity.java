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

public class RevenueBillsActivity extends AppCompatActivity {
    @BindView(R.id.revenue_back)
    ImageView revenue_back;

    @Override
    protected void onCreate(Bundle bundle) {
        // Binding has to follow setContentView, since the lookups search the inflated layout.
        super.onCreate(bundle);
        setContentView(R.layout.activity_revenue_bills);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }

    @OnClick(R.id.revenue_back)
    public void onClick(View view) {
        // The back icon is the only handled click. It closes the screen.
        if (view.getId() != R.id.revenue_back) {
            return;
        }
        finish();
    }
}

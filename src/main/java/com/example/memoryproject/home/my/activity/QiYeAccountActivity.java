/*
 * Sets the account layout, styles the status bar, then binds with ButterKnife, which fills
 * account_back and wires onClick to account_img.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The enterprise account page; its back image (account_img) closes it.
 */
public class QiYeAccountActivity extends AppCompatActivity {

    @BindView(R.id.account_img)
    ImageView account_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ye_account);
        StatusBarUtils.setStatusBar(this);
        // Binding comes after setStatusBar here, but it still follows setContentView, which is
        // what it depends on.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.account_img)
    public void onClick(View view) {
        finish();
    }
}

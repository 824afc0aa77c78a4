/*
 * Sets the layout, binds it with ButterKnife and styles the status bar; fabu1 is the only bound
 * view, and tapping it finishes the screen.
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

/**
 * 我的家族: the page its binding describes, with the back button (fabu1).
 */
public class MyFamilyActivity extends AppCompatActivity {
    @BindView(R.id.fabu1)
    ImageView family_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_family);
        // Runs after setContentView so that fabu1 is found; this call also attaches the click
        // handler.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
    }

    @OnClick(R.id.fabu1)
    public void onClick(View view) {
        finish();
    }
}

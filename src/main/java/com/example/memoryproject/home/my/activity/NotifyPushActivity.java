/*
 * Shows the notification push settings screen: it sets the status bar and inflates a layout with
 * seven switches and a back image. Only the back image gets a click handler, which closes the
 * activity.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class NotifyPushActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_notify_push);
        initView();
    }

    private void initView() {
        Switch push1 = findViewById(R.id.push_1);
        Switch push2 = findViewById(R.id.push_2);
        Switch push3 = findViewById(R.id.push_3);
        Switch push4 = findViewById(R.id.push_4);
        Switch push5 = findViewById(R.id.push_5);
        Switch push6 = findViewById(R.id.push_6);
        Switch push7 = findViewById(R.id.push_7);

        backView = findViewById(R.id.push_back);
        backView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener, so push_back is the sole
        // case; any other id would fall through and do nothing.
        switch (v.getId()) {
            case R.id.push_back:
                finish();
                break;
        }
    }

}

/*
 * Applies the translucent status bar, inflates the events detail layout and calls an initView with
 * an empty body.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class EventsDetailActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_events_detail);

        initView();
    }

    private void initView() {

    }
}

/*
 * Applies the shared status bar setup and shows the activity_generalize layout, with no view
 * binding or behavior of its own.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class GeneralizeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_generalize);
    }
}

/*
 * Shows the activity_adolescent_function layout and applies the shared status bar style; it has no
 * other logic.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class AdolescentFunctionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adolescent_function);
        StatusBarUtils.setStatusBar(this);
    }
}

/*
 * Opens the account data screen: sets its layout and applies the shared status bar styling, with
 * no views bound and no data loaded.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class AccountDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_data);
        StatusBarUtils.setStatusBar(this);
    }

}

/*
 * Shows a screen where tapping one row toggles whether a second row is visible. Tapping that
 * second row hides it again and opens AddNewMoneyActivity. Views are looked up by id, and
 * expandState records whether the second row is shown. The activity's own onClick handles only the
 * back icon.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class AddNewUserActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout changeLayout, foundToggleLayout;
    ImageView backButton;
    
    private int expandState = 0; // 0: collapsed, 1: expanded


    

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_add_new_user);
        ButterKnife.bind(this);
        
        // Initialize views
        changeLayout = findViewById(R.id.rl_biangeng);
        foundToggleLayout = findViewById(R.id.rl_found);
        backButton = findViewById(R.id.user_brack);
        
        // Set click listeners
        foundToggleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        
        // Set listeners
        setupListeners();
    }
    
    private void setupListeners() {
        // Listener for change layout
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that the next toggle tap shows the row again.
                expandState = 0;
                changeLayout.setVisibility(View.GONE);
                
                Intent intent = new Intent(AddNewUserActivity.this, AddNewMoneyActivity.class);
                startActivity(intent);
            }
        });
        
        // Listener for toggle layout
        foundToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 0, taps alternate between showing and hiding the row.
                if (expandState == 0) {
                    changeLayout.setVisibility(View.VISIBLE);
                    expandState = 1;
                } else if (expandState == 1) {
                    changeLayout.setVisibility(View.GONE);
                    expandState = 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_brack) {
            finish();
        }
    }
}

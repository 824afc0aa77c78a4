/*
 * Shows a screen whose only behaviour is the bound back icon, which closes it; initViews is called
 * after binding but has an empty body.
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

public class CloseUserActivity extends AppCompatActivity {

    @BindView(R.id.close_back)
    ImageView close_back;
    private void initViews()
    {


    }


    @OnClick({R.id.close_back})
    public void onClick(View view) {
        // Only close_back is handled; any other id matches no case and changes nothing.
        switch (view.getId()) {
            case R.id.close_back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_user);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initViews();
    }
}

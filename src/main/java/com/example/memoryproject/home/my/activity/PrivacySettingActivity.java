/*
 * Shows the privacy settings layout and finishes the activity when its back image is tapped;
 * initViews has an empty body.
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

public class PrivacySettingActivity extends AppCompatActivity {

    @BindView(R.id.privacy_back)
    ImageView privacy_back;

    @OnClick(R.id.privacy_back)
    public void onClick(View view) {
        // The switch has a single case, so a click from any other view id is ignored.
        switch(view.getId()) {
            case R.id.privacy_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);

        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {

    }
}

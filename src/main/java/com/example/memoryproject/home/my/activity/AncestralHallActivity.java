/*
 * Shows the ancestral hall layout and closes it when the bound back icon is tapped.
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

public class AncestralHallActivity extends AppCompatActivity {

    @BindView(R.id.hall_back)
    ImageView mHallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_ancestral_hall);

        // Binding after setContentView so hall_back exists in the inflated layout.
        ButterKnife.bind(this);

        initData();

    }


    private void initData() {

    }

    /**
     * Only hall_back is routed here, so the switch has a single case; any other id falls through
     * with no effect.
     */
    @OnClick({R.id.hall_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hall_back:
                finish();
                break;
        }
    }
}

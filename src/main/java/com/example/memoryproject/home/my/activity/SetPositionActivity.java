/*
 * Screen with two bound views: tapping praise_guanzhu closes it and tapping praise_photo opens
 * PositionEditActivity. It uses the activity_select_member layout, so both ids are looked up in
 * that layout.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class SetPositionActivity extends AppCompatActivity {

    @BindView(R.id.praise_guanzhu)
    ImageView position_back;

    @BindView(R.id.praise_photo)
    TextView position_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);
        StatusBarUtils.setTransparent(this);
        ButterKnife.bind(this);
    }

    /**
     * Both ids arrive here through SetPositionActivity_ViewBinding, and the switch picks the
     * action by id.
     */
    @OnClick({R.id.praise_guanzhu, R.id.praise_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.praise_guanzhu:
                finish();
                break;
            case R.id.praise_photo:
                Intent intent = new Intent(SetPositionActivity.this, PositionEditActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Binds the layout's views with ButterKnife after setContentView and routes both image taps to a
 * single onClick that switches on the view id.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

/**
 * The electronic card: back (card_back) closes it, card_jump opens the genealogy profile it is
 * made from for editing.
 */
public class EditE_CardActivity extends AppCompatActivity {
    @BindView(R.id.card_jump)
    ImageView card_jump;
    @BindView(R.id.card_back)
    ImageView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_e_card);
        // Must follow setContentView, since binding looks the ids up in the layout that was set.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
    }

    @OnClick({R.id.card_jump, R.id.card_back})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method; any other id would match neither
        // case and do nothing.
        switch (view.getId()) {
            case R.id.card_jump:
                // The card stays beneath in the back stack, so going back from the profile returns
                // here.
                startActivity(new Intent(this, EditDataActivity.class));
                break;
            case R.id.card_back:
                finish();
                break;
        }
    }
}

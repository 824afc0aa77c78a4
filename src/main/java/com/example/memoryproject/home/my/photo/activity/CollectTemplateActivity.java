/*
 * Shows a saved template screen with two active views: the back image closes the activity, and
 * tapping the template image opens a dialog built from the delete_templet layout. No data is
 * loaded or passed here; both actions are handled in one onClick that switches on the clicked
 * view's id.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class CollectTemplateActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backView;
    private ImageView collectImage;

    private void initViews() {
        backView = findViewById(R.id.collect_brack);
        collectImage = findViewById(R.id.collect_img);

        backView.setOnClickListener(this);
        collectImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.collect_brack:
                CollectTemplateActivity.this.finish();
                break;
            case R.id.collect_img:

                // The dialog only shows the inflated layout; it adds no buttons or listeners of
                // its own.
                final View deleteView = LayoutInflater.from(this).inflate(R.layout.delete_templet,null);
                new AlertDialog.Builder(this)
                        .setView(deleteView)
                        .create()
                        .show();
                break;
                default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_collect_template);
        // Views are looked up only after the layout is set above.
        initViews();
    }
}

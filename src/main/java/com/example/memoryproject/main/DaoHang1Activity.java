/*
 * Shows a guide: a three-image banner without autoplay, plus a start button and a skip view that
 * both open MainActivity and close this screen. Clicking the third image makes the start button
 * visible.
 */
package com.example.memoryproject.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DaoHang1Activity extends AppCompatActivity implements OnBannerListener {
    private Button startButton;
    private Banner banner;
    private TextView skipView;
    /**
     * Drawable ids for the banner, filled in initViews; their order fixes the positions 0 to 2
     * that OnBannerClick receives.
     */
    private List<Integer> imageIds = new ArrayList<>();

    private void initViews(){
        startButton = findViewById(R.id.qidonglog);
        skipView = findViewById(R.id.tiaoguo1);
        banner = findViewById(R.id.daohang_lunbo);
        imageIds.add(R.drawable.daohang1);
        imageIds.add(R.drawable.daohang2);
        imageIds.add(R.drawable.daohang3);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imageIds);
        // Autoplay is turned off next, so this delay only matters if autoplay is turned back on.
        banner.setDelayTime(2000);
        banner.isAutoPlay(false);
        banner.setOnBannerListener(this);
        // Called after all the setters, so the banner starts with the images, loader and listener
        // set above.
        banner.start();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaoHang1Activity.this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
                // finish removes this screen, so Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaoHang1Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    // 到最后一页时显示启动按钮
    @Override
    public void OnBannerClick(int position) {
        // Position 2 is the third and last image added in initViews; only a click on it, not a
        // swipe to it, shows the button.
        if (position == 2){
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_hang1);
        initViews();
    }
}

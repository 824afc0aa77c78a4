/*
 * Offers a menu that opens one of three screens: the draft box, the image-and-text editor or the
 * audio diary screen. onCreate inflates the layout, initView finds the two row layouts and the
 * draft image, and initListener registers this activity as the click handler of all three. onClick
 * maps the tapped id to a target class and starts it, so each tap opens exactly one screen.
 */
package com.example.memoryproject.home.my.keep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

/*
* 本日记创作
* */
public class KeepCreationActivity extends AppCompatActivity implements View.OnClickListener {

    //定义控件
    private ImageView keep_img;
    //创建点击事件
    private LinearLayout keep_ll_img,keep_ll_audio;

    //初始化控件
    private void initView() {
        keep_ll_img = findViewById(R.id.tw_line);
        keep_ll_audio = findViewById(R.id.tw_line1);
        //草稿箱按钮
        keep_img = findViewById(R.id.caogaoxiang);

    }

    //初始化监听
    private void initListener() {
        keep_ll_img.setOnClickListener(this);
        keep_ll_audio.setOnClickListener(this);
        keep_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null until a case picks a target; the default branch returns before startActivity,
        // so an unknown id never launches a null intent.
        Intent intent = null;
        switch (v.getId()) {//跳转草稿箱
            case R.id.caogaoxiang:
                //跳转草稿箱页面
                intent = new Intent(KeepCreationActivity.this,DraftActivity.class);
                break;
            case R.id.tw_line:
                //创建图文跳转页面
                intent = new Intent(KeepCreationActivity.this,PublicImageTextActivity.class);
                break;
            case R.id.tw_line1:
                //创建音频跳转页面
                intent = new Intent(KeepCreationActivity.this,TheAudioDiaryActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, because findViewById can only find these ids
        // once the layout is inflated.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_keep_creation);
        initView();
        initListener();

    }
}

/*
 * Presents a two-tab music screen, with a music search tab and a favorites tab, each a fragment
 * shown in a ViewPager under a TabLayout. initViews builds matching titles and fragments lists and
 * gives both to MusicPagerAdapter. It then links the tabs to the pager so the tabs follow the
 * pager's pages. The back area closes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.MusicPagerAdapter;
import com.example.memoryproject.home.my.fragment.ConllectFragment;
import com.example.memoryproject.home.my.fragment.SelectMusicFragment;
import com.example.memoryproject.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMusicActivity extends AppCompatActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tablayout_music)
    TabLayout tablayoutMusic;
    @BindView(R.id.viewpager_music)
    ViewPager viewpagerMusic;

    /**
     * Matched by index with fragments: the title at position i belongs to the fragment at position
     * i, so both lists must be filled in the same order.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    private void initViews() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("我的音乐");
        titles.add("搜索音乐");
        titles.add("我的收藏");
        fragments.add(new SelectMusicFragment());
        fragments.add(new ConllectFragment());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab's fragment reach the
        // resumed state; the other tab's fragment stops at started.
        MusicPagerAdapter adapter = new MusicPagerAdapter(this.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                fragments, titles);
        viewpagerMusic.setAdapter(adapter);
        tablayoutMusic.setupWithViewPager(viewpagerMusic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music);
        // Bound before initViews because initViews uses tvCommonSave, tvCommonTitle and the pager
        // views.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initViews();
    }

    @OnClick({R.id.ll_common_back})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
        }
    }
}

/*
 * Shows two tab pages, one per entry of titles, each holding a HavePublicListFragment built with
 * that title, and keeps a CommonTabLayout and a ViewPager in step with each other. onCreate
 * inflates the layout, binds the views and then runs initData. initData sets the header texts,
 * builds the tab entities and fragments from titles and installs the pager adapter. It finishes by
 * wiring the two-way sync in bindTabAndPager. The back control closes the screen and the header
 * action opens PublicAdvertisingActivity.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.fragment.HavePublicListFragment;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class AdvertisingListActivity extends FragmentActivity {


    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.list_vp)
    ViewPager listVp;
    @BindView(R.id.tl_tian_qi)
    CommonTabLayout tlTianQi;

    /**
     * Filled once in initData in titles order and read by the adapter, so page i shows the
     * fragment created for titles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Drives the number of tabs, fragments and pages; selectedIcons and unselectedIcons are
     * indexed by the same positions, so they need at least as many entries as titles.
     */
    private String[] titles = new String[]{"已发布的广告", "未发布的广告"};
    private int[] selectedIcons = new int[]{R.mipmap.tianqi_ad_selected, R.mipmap.tianqi_ad_selected};
    private int[] unselectedIcons = new int[]{R.mipmap.tianqi_ad_unselected, R.mipmap.tianqi_ad_unselected};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_list);
        StatusBarUtils.setStatusBar(this);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout, and has to come before initData, which uses them.
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {

        tvCommonSave.setText("发布");
        tvCommonTitle.setText("广告列表");
        // For i = 1 the entry pairs titles[1] with unselectedIcons[1] and selectedIcons[1]; both
        // positions use the same two drawables.
        for (int i = 0; i < titles.length; i++) {
            //创建对应的ab实体类，传入文字，以及选中前后对应的图标
            tabEntities.add(new TabEntity(titles[i], unselectedIcons[i], selectedIcons[i]));
        }

        for (String title : titles) {
            fragments.add(HavePublicListFragment.newInstance(title));
        }
        // The adapter is installed after fragments is filled, because getCount and getItem read
        // straight from that list.
        listVp.setAdapter(new AdvertisingPagerAdapter(getSupportFragmentManager()));

        bindTabAndPager();
    }

    /**
     * Links both directions: tapping a tab moves the pager, and swiping the pager selects the
     * matching tab, so neither can drift from the other.
     */
    private void bindTabAndPager() {
        //将实体类集合放到TabLayout上
        tlTianQi.setTabData(tabEntities);
        //对tl实现点击监听
        tlTianQi.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                //当点击时，切换到对应的vp界面
                listVp.setCurrentItem(position);
            }
        });
        //对ViewPager实现页面滑动，切换tl中的tab
        listVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTianQi.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //滚动完成默认为第一个
        listVp.setCurrentItem(0);
    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                startActivity(new Intent(this, PublicAdvertisingActivity.class));
                break;
        }
    }

/**
 * Hands out the fragments prebuilt in the outer list instead of creating new ones, and labels each
 * page from titles at the same index.
 */
private   class AdvertisingPagerAdapter extends FragmentStatePagerAdapter {
    public AdvertisingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
}

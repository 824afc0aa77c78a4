/*
 * Shows a clan's eight sections as one horizontal row of icon tiles above a pager, and tapping a
 * tile switches the pager to the matching page. initViews builds the eight fragments and the eight
 * tile beans in the same order, so tile position i and pager page i refer to the same section. It
 * also sizes the grid so that every tile sits side by side. The two bound header views either
 * close the screen or open a small popup whose entry leads to the advertising list.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.bean.GirdViewBean;
import com.example.memoryproject.home.my.fragment.AnnouncementFragment;
import com.example.memoryproject.home.my.fragment.BriefFragment;
import com.example.memoryproject.home.my.fragment.DynamicFragment;
import com.example.memoryproject.home.my.fragment.EventsFragment;
import com.example.memoryproject.home.my.fragment.LikeFragment;
import com.example.memoryproject.home.my.fragment.MigrateFragment;
import com.example.memoryproject.home.my.fragment.OriginFragment;
import com.example.memoryproject.home.my.fragment.ParentalFragment;
import com.example.memoryproject.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ClanAllActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Tile data for the grid, filled in initViews in the same order as fragmentList;
     * ClanGridAdapter reads this same list.
     */
    ArrayList<GirdViewBean> gridArr;

    private GridView gridView;
    private ClanGridAdapter adapter;
    private BriefFragment briefFragment;
    private DynamicFragment dynamicFragment;
    private EventsFragment eventsFragment;
    private AnnouncementFragment announcementFragment;
    private LikeFragment likeFragment;
    private ParentalFragment parentalFragment;
    private OriginFragment originFragment;
    private MigrateFragment migrateFragment;
    private ViewPager viewPager;
    /**
     * Icon for each tile, indexed like the names list in initViews; it needs at least eight
     * entries because the fill loop reads indices 0 to 7.
     */
    private int[] imgId = {R.mipmap.jianjie, R.mipmap.dongtai, R.mipmap.huodong, R.mipmap.gonggao, R.mipmap.we_zan, R.mipmap.we_jiagui, R.mipmap.we_bianxie, R.mipmap.we_qianyi};
    /**
     * Pages for the pager in tile order; FragmentTabAdapter reads this list directly, so it must
     * be filled before the pager asks the adapter for pages.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.hall_back)
    LinearLayout hall_back;
    @BindView(R.id.clan_dian)
    ImageView clan_dian;


    private void initViews() {
        gridArr = new ArrayList<>();
        gridView = findViewById(R.id.rv);
        viewPager = findViewById(R.id.clan_vp);
        briefFragment = new BriefFragment();
        dynamicFragment = new DynamicFragment();
        eventsFragment = new EventsFragment();
        announcementFragment = new AnnouncementFragment();
        likeFragment = new LikeFragment();
        parentalFragment = new ParentalFragment();
        originFragment = new OriginFragment();
        migrateFragment = new MigrateFragment();
        fragmentList.add(briefFragment);
        fragmentList.add(dynamicFragment);
        fragmentList.add(eventsFragment);
        fragmentList.add(announcementFragment);
        fragmentList.add(likeFragment);
        fragmentList.add(parentalFragment);
        fragmentList.add(originFragment);
        fragmentList.add(migrateFragment);

        // The pager gets its adapter only after all eight fragments are in fragmentList, so it
        // sees eight pages from the start.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        List<String> name = new ArrayList<>();
        name.add("简介");
        name.add("动态");
        name.add("活动");
        name.add("公告");
        name.add("像赞");
        name.add("家训");
        name.add("源流");
        name.add("迁徙");
        // Pairs each name with the icon at the same index; the fixed count 8 matches both the
        // names list and imgId, and a shorter list or array would throw here.
        for (int i = 0; i < 8; i++) {
            gridArr.add(new GirdViewBean(name.get(i), imgId[i]));
        }

        // On a screen with density 2.75, a tile is 80 dp = 220 px and the gap 10 dp = 28 px after
        // rounding, so the grid below becomes (220 + 28) × 8 = 1984 px wide.
        int imgWidth = dpToPx(this, 80);
        int imgSpace = dpToPx(this, 10);

        // The width covers every tile plus one gap each; with NO_STRETCH and as many columns as
        // tiles, the grid lays them out in a single row instead of wrapping.
        int gvWidth = (imgWidth + imgSpace) * gridArr.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(imgWidth);
        gridView.setHorizontalSpacing(imgSpace);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(gridArr.size());
        adapter = new ClanGridAdapter(gridArr);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Rounds to the nearest whole pixel by adding 0.5 before the cast truncates; for example 3 dp
     * at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @OnClick({R.id.hall_back, R.id.clan_dian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hall_back:
                finish();
                break;
            case R.id.clan_dian:
                // A new popup is built from clan_dialog on each tap; only its clan_issue row gets
                // a click handler, and that handler opens AdvertisingListActivity.
                View contentView = LayoutInflater.from(ClanAllActivity.this).inflate(R.layout.clan_dialog, null);
                LinearLayout lv_issue = contentView.findViewById(R.id.clan_issue);
                PopupWindow pop = new PopupWindow(ClanAllActivity.this);
                pop.setContentView(contentView);
                pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setBackgroundDrawable(new BitmapDrawable());
                //能够点击外部区域图片
                pop.setOutsideTouchable(true);
                pop.showAtLocation(clan_dian, Gravity.RIGHT, 20, -710);
                lv_issue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ClanAllActivity.this, AdvertisingListActivity.class));

                    }
                });


                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and initViews, because both look up views
        // in it.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(ClanAllActivity.this);
        setContentView(R.layout.activity_clan_all);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Inflates a fresh item_gridview for every position and fills it from the bean at that index
     * of the list passed in.
     */
    class ClanGridAdapter extends BaseAdapter {
        private ArrayList<GirdViewBean> gridArr;

        public ClanGridAdapter(ArrayList<GirdViewBean> items) {
            this.gridArr = items;
        }


        @Override
        public int getCount() {
            return gridArr.size();
        }

        @Override
        public Object getItem(int position) {
            return gridArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; onItemClick relies on the position alone.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GirdViewBean item = gridArr.get(position);

            View view = LayoutInflater.from(ClanAllActivity.this).inflate(R.layout.item_gridview, null);
            TextView tv = view.findViewById(R.id.textView);
            ImageView iv = view.findViewById(R.id.imageView);

            tv.setText(item.getName());
            iv.setImageResource(item.getIconRes());
            return view;
        }
    }

    /**
     * Serves fragmentList entries by index, so page order is exactly the order in which initViews
     * added them.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {
        public FragmentTabAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("p", position + "");
        switch (position) {
            case 0:  //简介
                viewPager.setCurrentItem(0);
                break;
            case 1:  //动态
                viewPager.setCurrentItem(1);

                break;
            case 2:  //活动
                viewPager.setCurrentItem(2);
                break;
            case 3:  //公告
                viewPager.setCurrentItem(3);
                break;
            case 4:  //像赞
                viewPager.setCurrentItem(4);
                break;
            case 5:  //家训
                viewPager.setCurrentItem(5);
                break;
            case 6:  //源流
                viewPager.setCurrentItem(6);
                break;
            case 7:  //迁徙
                viewPager.setCurrentItem(7);
                break;


        }
    }
}

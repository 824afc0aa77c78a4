/*
 * Shows one clan's page: a banner loaded from the server, a horizontal strip of section topics
 * with a sliding indicator line, and a pager that holds the matching section fragments. initData
 * reads the launching intent, builds topicList and fragmentList in the same order and hands both
 * to the pager adapter, so topic index i and page i stay the same section. When isSelf is false,
 * the second entry is dropped from both lists together. Tapping a topic highlights it and moves
 * the pager to that topic's index, while banner autoplay runs between onStart and onStop.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.ClanTabApaper;
import com.example.memoryproject.home.my.adapter.TopicAdapter;
import com.example.memoryproject.home.my.fragment.AnnouncementFragment;
import com.example.memoryproject.home.my.fragment.BriefFragment;
import com.example.memoryproject.home.my.fragment.DynamicFragment;
import com.example.memoryproject.home.my.fragment.EventsFragment;
import com.example.memoryproject.home.my.fragment.LikeFragment;
import com.example.memoryproject.home.my.fragment.MigrateFragment;
import com.example.memoryproject.home.my.fragment.OriginFragment;
import com.example.memoryproject.home.my.fragment.ParentalFragment;
import com.example.memoryproject.model.BannerBean;
import com.example.memoryproject.model.TopicBean;
import com.example.memoryproject.utils.BannerImageLoader;
import com.example.memoryproject.utils.NoScrollViewPager;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.youth.banner.Banner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ClanRelativesActivtity extends AppCompatActivity implements TopicAdapter.OnItemClickListener {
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
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.mybanner)
    Banner mybanner;
    @BindView(R.id.clan_vp)
    NoScrollViewPager clanVp;
    /**
     * Defaults to true; only an intent flagged fromLineageFragment can turn it off, and false
     * hides the group menu and removes the second topic and page.
     */
    private boolean isSelf = true;

    private List<TopicBean> topicList = new ArrayList<>();
    private ClanTabApaper tabAdapter;
    private BriefFragment briefFragment;
    private DynamicFragment dynamicFragment;
    private EventsFragment eventsFragment;
    private AnnouncementFragment announcementFragment;
    private LikeFragment likeFragment;
    private ParentalFragment parentalFragment;
    private OriginFragment originFragment;
    private MigrateFragment migrateFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TopicAdapter topicAdapter;
    /**
     * Filled by loadClanInfo; banner clicks read it by position, so it must line up one to one
     * with the images shown.
     */
    private List<BannerBean> bannerList;
    private List<String> bannerImages;
    private Context context;
    /**
     * Builds the eight topics in the same order as fragmentList in initData; clearing first keeps
     * a repeated call from doubling the list.
     */
    private void initTopics() {
        topicList.clear();
        topicList.add(new TopicBean(R.mipmap.jianjie, "简介", 0));
        topicList.add(new TopicBean(R.mipmap.dongtai, "动态", 0));
        topicList.add(new TopicBean(R.mipmap.huodong, "活动", 0));
        topicList.add(new TopicBean(R.mipmap.gonggao, "公告", 0));
        topicList.add(new TopicBean(R.mipmap.tianqi_new1, "像赞", 0));

        topicList.add(new TopicBean(R.mipmap.tianqi_new2, "家训", 0));
        topicList.add(new TopicBean(R.mipmap.tianqi_new3, "源流", 0));
        topicList.add(new TopicBean(R.mipmap.tianqi_new4, "迁徙", 0));
    }

    /**
     * size is the span count, and with horizontal orientation that is the number of rows, so the 1
     * passed from initData gives a single row of topics.
     */
    private void initTopicRecycler(int size) {
        RecyclerView topicRecyclerView = findViewById(R.id.topicRecyclerView);
        View parent_layout = findViewById(R.id.parent_layout);
        View main_line = findViewById(R.id.main_line);

        topicAdapter = new TopicAdapter(ClanRelativesActivtity.this.getApplicationContext(), topicList);
        topicAdapter.setOnItemClickListener(this);
        topicRecyclerView.setAdapter(topicAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), size);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topicRecyclerView.setLayoutManager(layoutManager);
        topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int hExtent = recyclerView.computeHorizontalScrollExtent();
                int hRange = recyclerView.computeHorizontalScrollRange();
                int hOffset = recyclerView.computeHorizontalScrollOffset();
                // share of the scrollable distance already scrolled; none when all topics fit
                float progress = hRange == hExtent ? 0 : (float) hOffset / (hRange - hExtent);

                // The line can travel the width left over inside parent_layout. Example: range
                // 1000 px, extent 600 and offset 200 give a progress of 0.5; with parent_layout
                // 120 px and main_line 40 px wide, the line moves 80 × 0.5 = 40 px.
                int maxMainRoll = parent_layout.getWidth() - main_line.getWidth();

                main_line.setTranslationX(maxMainRoll * progress);


            }
        });
    }

    private void initData() {
        context = this;
        bannerImages = new ArrayList<>();
        Intent data = getIntent();
        // The title and isSelf come from the intent only when it carries fromLineageFragment;
        // otherwise the layout's title stays and isSelf stays true.
        boolean fromLineageFragment = data.getBooleanExtra("fromLineageFragment", false);
        if (fromLineageFragment) {
            String title = data.getStringExtra("title");
            tvCommonTitle.setText(title);
            isSelf = data.getBooleanExtra("isSelf", true);
        }

        tvCommonSave.setVisibility(View.GONE);
        ivSelectGroup.setVisibility(View.VISIBLE);

        mybanner.setImageLoader(new BannerImageLoader());
        mybanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // Only a banner with a non-empty link opens it through ACTION_VIEW; a click on any
                // other banner does nothing. The position indexes bannerList, which is why the
                // images and the beans must keep the same order.
                if (!TextUtils.isEmpty(bannerList.get(position).getDj_url())){
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bannerList.get(position).getDj_url()));

                    startActivity(intent);
                }

            }

        });
        // Topics must exist before initTopicRecycler, because the adapter is created over
        // topicList and setSelectTitle at the end of this method needs it.
        initTopics();
        initTopicRecycler(1);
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

        // Removing index 1 from both lists keeps them aligned; afterwards every later entry shifts
        // down by one, e.g. 活动 moves from 2 to 1 in both the strip and the pager.
        if (!isSelf) {
            ivSelectGroup.setVisibility(View.GONE);
            topicList.remove(1);
            fragmentList.remove(1);
        }
        tabAdapter = new ClanTabApaper(getSupportFragmentManager(), fragmentList, topicList,isSelf);
        clanVp.setAdapter(tabAdapter);
        clanVp.setCurrentItem(0);
        // Marks the first topic as selected, which matches the pager starting at page 0.
        topicAdapter.setSelectTitle("简介");

    }
    /**
     * Reads the token and the chosen clan (manager_id) stored through SpUtils. It runs on every onResume, so the banner
     * is refetched each time the screen returns.
     */
    private void loadClanInfo(){
        String token = SpUtils.getString(MyApp.getContext(), "token");
        int clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        OkGo.<String>post("https://test.clan-server.example/api/clan/myclanInfo")
                .tag(this)
                .headers("token", token)
                .params("clan_id", clanId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonobject = JSON.parseObject(response.body());
                        int code = jsonobject.getIntValue("code");

                        // Any other code leaves the current banner images untouched.
                        if (code == 200) {
                            JSONArray data = jsonobject.getJSONArray("data");
                            bannerList = JSON.parseArray(data.toJSONString(), BannerBean.class);
                            // Each image address is the server prefix plus the bean's img path, in
                            // bannerList order.
                            bannerImages.clear();
                            for (BannerBean bean:bannerList
                                 ) {
                                bannerImages.add("https://test.clan-server.example/"+bean.getImg());

                            }
                            mybanner.setImages(bannerImages);
                            mybanner.start();

                        }
                    }
                });
    }

    /**
     * The menu's three entries are handled by position: 0 only shows a toast, 1 opens the
     * advertising list and 2 closes this screen.
     */
    @OnClick({R.id.ll_common_back, R.id.iv_select_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_group:
                XPopup.Builder builder = new XPopup.Builder(context);
                builder.atView(view);
                int[] icArr = new int[]{R.mipmap.clan_share, R.mipmap.clan_public, R.mipmap.tianqi_logout};
                builder.asAttachList(new String[]{"分享主页", "发布广告", "退出宗亲"}, icArr, new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position ==0){
                            ToastUtils.showShort("暂未开通");
                        }else if (position ==1){
                            startActivity(new Intent(context, AdvertisingListActivity.class));
                        }else if (position ==2){
                            finish();

                        }

                    }

                }).show();
                break;
            case R.id.ll_common_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_relatives);
        // Binding must come before initData, which reads the bound title, menu icon, banner and
        // pager.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadClanInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the banner cycles only while the screen is
        // started.
        mybanner.startAutoPlay();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mybanner.stopAutoPlay();

    }

    @Override
    public void onTopicItemClick(TopicBean bean) {
        topicAdapter.setSelectTitle(bean.getTitle());
        topicAdapter.notifyDataSetChanged();

        // The pager page is the topic's index in topicList; this works because both lists keep the
        // same order, even after the removal for isSelf.
        clanVp.setCurrentItem(topicList.indexOf(bean));
    }

}

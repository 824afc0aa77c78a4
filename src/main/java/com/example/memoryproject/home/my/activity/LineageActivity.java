/*
 * Builds a clan home screen: a banner whose images come from a server call, above three tabs that
 * page through fragments in a ViewPager. onCreate inflates the layout, attaches the view fields
 * through ButterKnife, styles the status bar and hands off to initData. initData reads the surname
 * and login token from SpUtils, starts the banner request, then fills two parallel lists of tab
 * titles and fragments for CurrencyAdapter and links the tabs to the pager. The banner request
 * answers later on its own callback and fills the banner only when the server replies with code
 * 200. The back row closes the screen, and the "管理" label opens the relatives list.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.CurrencyAdapter;
import com.example.memoryproject.home.my.bean.BannerListBean;
import com.example.memoryproject.home.my.fragment.ClanRankingFragment;
import com.example.memoryproject.home.my.fragment.LineageFragment;
import com.example.memoryproject.home.my.fragment.OtherClanFragment;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.BannerImageLoader;
import com.example.memoryproject.utils.StatusBarUtils;
import com.youth.banner.Banner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LineageActivity extends FragmentActivity {
    @BindView(R.id.iv_common_back)ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)TextView tvCommonSave;
    @BindView(R.id.iv_select_group)ImageView ivSelectGroup;
    @BindView(R.id.rl_common)RelativeLayout rlCommon;
    @BindView(R.id.mybanner) Banner mybanner;//banner
    @BindView(R.id.tab_set)
    XTabLayout tabSet;//tablayout
    @BindView(R.id.vp_lineage)
    ViewPager vpLineage;//viewpager
    /**
     * Pager adapter, built once in initData from the complete titles and fragments lists.
     */
    private CurrencyAdapter adapter;
    private List<String> titles;//tablayout的标题
    private List<Fragment> fragments;//tablayout对应的页面
    /**
     * Full banner image URLs, each formed by putting the server root in front of an image path;
     * filled only by a successful loadBanner response.
     */
    private List<String> bannerUrls;
    /**
     * Login token from SpUtils; it must be read before loadBanner runs, because the request sends
     * it as a header.
     */
    private String token;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lineage_home);
    // Must come after setContentView, since the bound fields are looked up in the inflated layout,
    // and before initData, which uses them.
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBar(this);
    initData();
}

    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The surname WelcomeReturnHomeActivity stored; empty (titles "姓宗亲") until it has.
        String surname = SpUtils.getString(MyApp.getContext(), "surname");
        token = SpUtils.getString(MyApp.getContext(), "token");
        tvCommonSave.setText("管理");
        tvCommonTitle.setText("宗亲");
        bannerUrls = new ArrayList<>();
        // mybanner绑定BannerImageLoader
        mybanner.setImageLoader(new BannerImageLoader());
        // The request goes out before the tabs are built, and its answer arrives later on its own
        // callback, so tab setup does not wait on the network.
        loadBanner();
        titles.add(surname + "姓宗亲");//titles的填充
        titles.add(surname + "姓排行");//titles的填充
        titles.add("我的宗亲");//titles的填充
        OtherClanFragment otherClanFragment = new OtherClanFragment();
        ClanRankingFragment clanRankingFragment = new ClanRankingFragment();
        LineageFragment lineageFragment = new LineageFragment();
        // Fragments are added in the same order as titles, so index 0 pairs "…姓宗亲" with
        // OtherClanFragment, 1 pairs "…姓排行" with ClanRankingFragment and 2 pairs "我的宗亲" with
        // LineageFragment.
        fragments.add(otherClanFragment);
        fragments.add(clanRankingFragment);
        fragments.add(lineageFragment);//fragments的填充
        adapter = new CurrencyAdapter(getSupportFragmentManager(), 1, fragments, titles, true, "");
        adapter.setSurname(surname);
        vpLineage.setAdapter(adapter);
        // Runs after setAdapter, so the tab strip is built from the adapter's pages and their
        // titles.
        tabSet.setupWithViewPager(vpLineage);
    }

    /**
     * Asks for type 1 banners with the token header and tags the request with this activity so it
     * can be cancelled by tag. Only a response whose "code" is 200 fills the banner; with any
     * other code the banner gets no images.
     */
    private void loadBanner() {
        Request request = OkGo.get("https://test.server.example/api/Banner/selBanner");
        request.tag(this);
        request.headers("token", token);
        request.params("type", 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200) {
                    // The "data" array is turned back into a string and parsed into beans. Each
                    // bean's img path becomes one URL in server order; for example, img "a.jpg"
                    // becomes the server root followed by "a.jpg".
                    List<BannerListBean.DataBean> banner = JSON.parseArray(json.getJSONArray("data").toString(), BannerListBean.DataBean.class);
                    for (int i = 0; i < banner.size(); i++) {
                        bannerUrls.add("https://test.server.example/" + banner.get(i).getImg());
                    }
                    // setImages receives the whole list before start begins showing it.
                    mybanner.setImages(bannerUrls);
                    mybanner.start();
                }
            }
        });
    }

    /**
     * LineageActivity_ViewBinding wires both ids to this method. The back row finishes the screen,
     * and the "管理" label opens MyClanRelativesListActivity while this screen stays on the back
     * stack.
     */
    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.ll_common_back:
            finish();
            break;
        case R.id.tv_common_save:
            startActivity(new Intent(LineageActivity.this,MyClanRelativesListActivity.class));
            break;
    }
    }
}

/*
 * Shows the album-making screen: a row of six category tabs, each paging to its own
 * ReusePhotoFragment, above an auto-playing image banner filled from a server request. initView
 * builds the titles, creates one fragment per title with its index as the "type" argument, and
 * wires the pager and tab strip through MusicTypeAdapter. loadBanner sends the stored token and,
 * on a code of 200, turns the returned items into full image addresses and starts the banner.
 * onDestroy cancels the requests tagged with this activity before unbinding the views.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.MusicTypeAdapter;
import com.example.memoryproject.home.my.bean.BannerListBean;
import com.example.memoryproject.home.my.photo.fragment.ReusePhotoFragment;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class EditPhotoActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    //轮播图
    @BindView(R.id.edit_banner)
    Banner banner;

    //标题
    private List<String> titles = new ArrayList<>();
    //viewPager
    @BindView(R.id.vp_stl)
    ViewPager vp_stl;
    //tab
    @BindView(R.id.stl_photo)
    SlidingTabLayout stl_photo;
    //轮播图 图片
    private ArrayList<String> bannerImages;
    //fragment集合
    List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Read once in initView and sent as a header with the banner request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_edit_photo);
        // Must follow setContentView, since binding looks the views up in the inflated layout; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Read first because loadBanner, called further down, sends it.
        token = SpUtils.getString(MyApp.getContext(), "token");
        tv_common_title.setText("相册制作");
        tv_common_save.setVisibility(View.GONE);
        titles.add("推荐");
        titles.add("旅行");
        titles.add("回忆");
        titles.add("创意");
        titles.add("节日");
        titles.add("儿童");
        // Each fragment gets its title and its index; for example the second title becomes type 1,
        // which that fragment sends as type_id.
        for (int i = 0; i < titles.size(); i++) {
            ReusePhotoFragment fragment = new ReusePhotoFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", titles.get(i));
            arguments.putInt("type", i);
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches
        // onResume, so switching tabs makes that tab reload its first page.
        MusicTypeAdapter adapter = new MusicTypeAdapter(
                getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles);
        vp_stl.setAdapter(adapter);
        // The tab strip takes its labels and selection from the pager, so the adapter has to be
        // set first.
        stl_photo.setViewPager(vp_stl);
        bannerImages = new ArrayList<>();
        // The answer is delivered later on the main thread, so the banner setup below is already
        // in place when the images arrive.
        loadBanner();
        //轮播图设置
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());  //设置图片加载器
        banner.setBannerAnimation(Transformer.DepthPage);
        // 2500 ms between slides while auto-play is on.
        banner.setDelayTime(2500);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Slide clicks are accepted and do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void loadBanner() {
        // Tagged with this activity so the cancelTag call in onDestroy can find it.
        Request request = OkGo.get("https://test.server.example/api/Banner/selBanner");
        request.tag(this);
        request.headers("token", token)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());
                        // Any code other than 200 leaves the banner without images and never
                        // started.
                        if (json.getIntValue("code") == 200) {
                            List<BannerListBean.DataBean> list =
                                    JSON.parseArray(json.getJSONArray("data")
                                            .toString(), BannerListBean.DataBean.class);
                            // Each item's img path is appended to the server root; an empty data
                            // array still reaches setImages and start, with an empty list.
                            for (int i = 0; i < list.size(); i++) {
                                bannerImages.add("https://test.server.example/" + list.get(i)
                                        .getImg());
                            }
                            // Images are set before start, since start builds the slides from the
                            // images already given.
                            banner.setImages(bannerImages);  //设置图片集合
                            banner.start();
                        }
                    }
                });
    }

    /**
     * The ids are those the generated binding routes here: tv_common_save and ll_common_back.
     */
    @OnClick({R.id.tv_common_save, R.id.ll_common_back})
    public void onClick(View view) {
        // The save text opens CollectTemplateActivity; the back area closes this screen.
        switch (view.getId()) {
            case R.id.tv_common_save:
                startActivity(new Intent(this, CollectTemplateActivity.class));
                break;
            case R.id.ll_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    //自定义的图片加载器
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

}

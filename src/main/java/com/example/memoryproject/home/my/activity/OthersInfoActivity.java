/*
 * Shows another user's profile: the uid comes from the launching intent and the token from
 * preferences, and both go with every request. initData sets up three tab fragments and a tag row,
 * then calls loadUserInfo, whose response fills the views and stores the profile in user. The
 * follow button reads user.getGz() to pick unfollow or follow; after a successful answer it calls
 * loadUserInfo again, so the button label always comes from the server's gz value. Each request is
 * tagged with this activity so onDestroy can cancel it.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.adapter.CurrencyAdapter;
import com.example.memoryproject.home.my.fragment.FamilyTreeFragment;
import com.example.memoryproject.home.my.fragment.KeepFragment;
import com.example.memoryproject.home.my.fragment.LineageFragment;
import com.example.memoryproject.model.OthersUserBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * Tag taps reach onTagClick because initData registers this activity as the tag cloud's listener.
 */
@SuppressLint("NonConstantResourceId")
public class OthersInfoActivity extends AppCompatActivity implements TagCloudView.OnTagClickListener {


    /**
     * ButterKnife fills these fields in onCreate, so nothing may touch them before bind has run.
     */
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tag_cloud_view_0)
    TagCloudView tagCloudView0;
    @BindView(R.id.home_head)
    CircleImageView homeHead;
    @BindView(R.id.iv_bg_user)
    ImageView ivBgUser;
    @BindView(R.id.td_follow)
    Button tdFollow;
    @BindView(R.id.td_chat)
    Button tdChat;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tab_group)
    XTabLayout tabGroup;
    @BindView(R.id.vp_tab)
    ViewPager vpTab;

    private List<Fragment> fragments;
    private Context context;
    private CurrencyAdapter adapter;
    private List<String> tabTitles;
    /**
     * Slot 0 holds the native place once the profile arrives; slots 1 and 2 match the positions
     * handled in onTagClick.
     */
    private List<String> tagList;
    private String uid;
    private String token;
    /**
     * Stays null until the first successful profile response, which is why onClick falls back when
     * it is null.
     */
    private OthersUserBean user;


    /**
     * Builds the pager and tags before requesting the profile, so the response always finds
     * tagList and the views ready.
     */
    private void initData() {
        tvNickname.getPaint().setFakeBoldText(true); // 加粗
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        token = SpUtils.getString(MyApp.getContext(),"token");
        context = this;
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        KeepFragment keepFragment = new KeepFragment();
        FamilyTreeFragment familyTreeFragment = new FamilyTreeFragment();

        LineageFragment lineageFragment = new LineageFragment();
        // Titles and fragments are parallel lists, so their order must match: 家谱 is the
        // family-tree fragment, 宗亲 the lineage one, 故事 the keep one.
        tabTitles.add("家谱");
        tabTitles.add("宗亲");
        tabTitles.add("故事");
        fragments.add(familyTreeFragment);
        fragments.add(lineageFragment);
        fragments.add(keepFragment);
        tagList = new ArrayList<>();
        // "籍贯" is only a label until loadUserInfo overwrites index 0 with the user's value or
        // "保密".
        tagList.add("籍贯");
        tagList.add("关注过");
        tagList.add("赞过");
        tagCloudView0.setTags(tagList);
        tagCloudView0.setOnTagClickListener(this);
        adapter = new CurrencyAdapter(getSupportFragmentManager(), 1, fragments, tabTitles, false,uid);
        vpTab.setAdapter(adapter);
        tabGroup.setupWithViewPager(vpTab);

        loadUserInfo();

        // Both extras have defaults (false and 0), so a plain launch opens the first tab; this
        // must follow setAdapter, and ViewPager clamps an out-of-range page into the valid range.
        boolean fromLineageBtn = intent.getBooleanExtra("fromLineageBtn", false);
        if (fromLineageBtn){
            int current_page = intent.getIntExtra("current_page", 0);
            vpTab.setCurrentItem(current_page);
        }
    }

    /**
     * type is the current gz value: 1 means already followed, so the cancel endpoint is used; any
     * other value, including 0 when no profile has loaded, sends a follow request. Example: gz=1
     * posts to cancelAttention and toasts "取关成功".
     */
    private void toggleFollow(int type) {
        String url;
        if (type == 1) {
            url = "https://test.clanapp.example/api/user/cancelAttention";
        } else {
            url = "https://test.clanapp.example/api/user/myAttention";
        }
        Request postRequest = OkGo.post(url);
        postRequest.tag(this);
        postRequest.headers("token", token ).params("fansid", uid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Logger.d(body);
                JSONObject object = JSON.parseObject(body);
                int code = object.getIntValue("code");
                // Any other code, and any network failure, leaves the screen unchanged with no
                // message.
                if (code == 200) {
                    String msg;
                    if (type == 1) {
                        msg = "取关成功";
                    } else {
                        msg = "关注成功";
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    // Reloading instead of flipping the label locally keeps the button text tied
                    // to the server's gz.
                    loadUserInfo();
                }
            }
        });
    }

    /**
     * 获取个人资料
     */

    private void loadUserInfo() {
        // Any non-200 code leaves the views and the user field as they were.
        Request getRequest = OkGo.get("https://test.clanapp.example/api/user/ckuser");
        getRequest.tag(this);
        getRequest.headers("token", token ).params("uid", uid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject object = JSON.parseObject(body);
                int code = object.getIntValue("code");
                if (code == 200) {
                    JSON data = object.getJSONObject("data");
                    // Stored so the follow and chat buttons can use gz and id later.
                    user = data.toJavaObject(OthersUserBean.class);
                    Logger.d(user.toString());

                    Glide.with(context).load(user.getAvatar()).into(homeHead);
                    tvNickname.setText(user.getNickname());
                    tvSign.setText(user.getContent());
                    // A null or empty native place shows as "保密"; setTags is called again because
                    // the list was changed in place.
                    tagList.set(0, TextUtils.isEmpty(user.getJi_guan())?"保密":user.getJi_guan());
                    tagCloudView0.setTags(tagList);

                    // home_bg is used as placeholder, fallback and error image, so the background
                    // shows it while loading or when the load fails.
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.home_bg).fallback(R.mipmap.home_bg).error(R.mipmap.home_bg);
                    Glide.with(context).load("https://test.clanapp.example/"+user.getBj_img()).apply(options).into(ivBgUser);
                    // The value 1 here matches the value toggleFollow treats as "already
                    // followed".
                    if (user.getGz() == 1) {
                        tdFollow.setText("已关注");
                    } else {
                        tdFollow.setText("关注TA");
                    }

                }
            }
        });

    }

    /**
     * Only positions 1 and 2 react, and only by logging; a tap on the native-place tag at 0 does
     * nothing.
     */
    @Override
    public void onTagClick(int position) {
        if (position == 1) {
            Logger.d("关注");
        } else if (position == 2) {
            Logger.d("赞");
        }
    }

    @OnClick({R.id.ll_back, R.id.td_follow, R.id.td_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.td_follow:
                // With no profile loaded this passes 0, which toggleFollow handles as a follow
                // request.
                toggleFollow(user == null ? 0 : user.getGz());
                break;
            case R.id.td_chat:
                Intent intent = new Intent(context, MyChatActivity.class);
                // Before the profile arrives the id is parsed from the uid extra, so that extra
                // must hold a decimal integer string.
                intent.putExtra("receive_id", user == null ? Integer.parseInt(uid) : user.getId());
                // The nickname is read from the view, so it is empty if the profile has not loaded
                // yet.
                intent.putExtra("nickname",tvNickname.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A profile answer still on its way would start an image load on this closed screen.
        OkGo.getInstance().cancelTag(this);
    }
}

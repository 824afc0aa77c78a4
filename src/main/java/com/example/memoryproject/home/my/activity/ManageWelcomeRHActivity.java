/*
 * Runs the management screen for one clan, identified by an "id" extra and titled by a "name"
 * extra. initView reads both, saves the id under "manager_id", reads the login token and styles
 * the header. Every onResume then requests the clan's avatar, money and member count and writes
 * them into the header views. onClick handles fourteen clickable views: most open another screen,
 * four of them open AddHtmlActivity with a title and a "dbname" extra, back finishes, one row only
 * shows a toast, and the upgrade row opens its screen and closes this one.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.NewMemberActivity;
import com.example.memoryproject.model.ClanRelatives;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.base.Request;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Although the class implements View.OnClickListener, clicks arrive through listeners that
 * ManageWelcomeRHActivity_ViewBinding installs, and each of those forwards to onClick.
 */
@SuppressLint("NonConstantResourceId")
public class ManageWelcomeRHActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.rh_text4)
    TextView mRhText4;
    @BindView(R.id.rh_text6)
    RelativeLayout mRhText6;
    @BindView(R.id.rh_text7)
    LinearLayout mRhText7;
    @BindView(R.id.rh_text5)
    TextView mRhText5;
    @BindView(R.id.rh_text1)
    TextView mRhText1;
    @BindView(R.id.rl_origin)RelativeLayout rl_origin;
    @BindView(R.id.likepraise_rl) RelativeLayout likepraise_rl;
    @BindView(R.id.migrate_rl) RelativeLayout migrate_rl;
    @BindView(R.id.rh_money)TextView rh_money;
    @BindView(R.id.rh_number)TextView rh_number;
    @BindView(R.id.rh_head) CircleImageView rhHead;

    /**
     * Set to this in initView; used for the Glide load and the toast.
     */
    private Context context;
    private String token;
    /**
     * Clan id from the "id" extra, or 0 when the extra is absent; it is sent as the "id" parameter
     * on every refresh.
     */
    private int clanId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_manage_welcome_rh);
        ButterKnife.bind(this);
        // initView must run here, before the first onResume, because loadClanInfo needs clanId,
        // token and context.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen comes to the foreground: the first time after onCreate,
        // and again on each return from a screen opened here.
        loadClanInfo(clanId);
    }

    /**
     * Requests the clan intro with the token header and the id. Only code 200 updates the views,
     * which take avatar, money and member count from the "data" object mapped onto ClanRelatives.
     */
    private void loadClanInfo(int id) {
        Request request = OkGo.get("https://test.server.example/api/clan/selClanintro");
        request.tag(this);
        request.headers("token", token);
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200) {
                    ClanRelatives clan = json.getJSONObject("data").toJavaObject(ClanRelatives.class);
                    // The avatar path is appended to the server root, so "x.png" becomes the root
                    // followed by "x.png", and the image is drawn into the circular head view.
                    Glide.with(context).load("https://test.server.example/" + clan.getAvatar()).into(rhHead);
                    rh_money.setText(clan.getClan_money());
                    // String.valueOf turns the count into text, because setText with a bare int
                    // would be read as a string resource id.
                    rh_number.setText(String.valueOf(clan.getUser_num()));
                }
            }
        });
    }

    private void initView() {
        context = this;
        Intent intent = getIntent();
        clanId = intent.getIntExtra("id",0);
        // The id is saved even when it is the default 0.
        SpUtils.put(context,"manager_id",clanId);
        // The save label is hidden on this screen.
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText(intent.getStringExtra("name"));
        ivCommonBack.setImageResource(R.mipmap.white_back);
        tvCommonTitle.setTextColor(Color.WHITE);
        token = SpUtils.getString(MyApp.getContext(), "token");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A clan info answer still on its way would start an image load on this closed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.rh_text4, R.id.rh_text6, R.id.rh_text7, R.id.rl_origin, R.id.likepraise_rl,R.id.migrate_rl, R.id.rh_money,R.id.rl_domestic,R.id.ll_common_back,R.id.rl_huodong,R.id.rl_gonggao_mg
    ,R.id.rn_data,R.id.upgrades, R.id.xinchengyuan})
    @Override
    public void onClick(View v) {
        // Created up front so the AddHtmlActivity and account cases can fill it with setClass and
        // extras; other cases replace it or build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_common_back:
               finish();
                break;
            case R.id.rh_text4:
                intent = new Intent(this, BriefEditActivity.class);//点击跳入简介管理
                startActivity(intent);
                break;
            case R.id.rh_text6:
                intent = new Intent(this, DynamicManagementActivity.class);//跳转到动态管理
                startActivity(intent);
                break;
            case R.id.rh_text7:
                // Opens nothing and only shows the "暂无开通" toast.
                Toast.makeText(context, "暂无开通", Toast.LENGTH_SHORT).show();
                break;

            case R.id.rl_gonggao_mg:
                //跳入公告管理
                Intent intent2 = new Intent(ManageWelcomeRHActivity.this,NoticeManagentActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_huodong:
                //活动管理
                Intent intent1 = new Intent(ManageWelcomeRHActivity.this,ActivityManagement.class);//点击跳入活动管理
                startActivity(intent1);
                break;
            case R.id.rl_origin://姓氏源流
                // This case and the next three share AddHtmlActivity and differ only in the title
                // shown and the "dbname" value: xing_filiation, like_praise, jia_migrate and
                // jia_lecture.
                intent.setClass(ManageWelcomeRHActivity.this, AddHtmlActivity.class);
                intent.putExtra("title","编写姓氏源流");
                intent.putExtra("dbname","xing_filiation");
                startActivity(intent);
                break;
            case R.id.likepraise_rl:
                //跳入祖宗像赞
                intent.setClass(ManageWelcomeRHActivity.this, AddHtmlActivity.class);
                intent.putExtra("title","编写祖宗像赞");
                intent.putExtra("dbname","like_praise");
                startActivity(intent);
                break;
            case R.id.migrate_rl:
                //跳入家族迁徙
                intent.setClass(ManageWelcomeRHActivity.this, AddHtmlActivity.class);
                intent.putExtra("title","编辑家族迁徙");
                intent.putExtra("dbname","jia_migrate");
                startActivity(intent);
                break;
            case R.id.rl_domestic:
                //跳入家族家训
                intent.setClass(ManageWelcomeRHActivity.this, AddHtmlActivity.class);
                intent.putExtra("title","编辑家训家规");
                intent.putExtra("dbname","jia_lecture");
                startActivity(intent);
                break;
            case R.id.rh_money:
                //点击跳入账单明细
                Intent intent3 = new Intent(ManageWelcomeRHActivity.this,RevenueBillsActivity.class);
                startActivity(intent3);
                break;
            case R.id.rn_data:
                //跳转到账户资料修改界面
                intent.setClass(ManageWelcomeRHActivity.this, AccountModificationActivity.class);
                intent.putExtra("title","账户资料");
                startActivity(intent);
                break;
            case R.id.upgrades:
                //跳转到升级界面
                intent = new Intent(ManageWelcomeRHActivity.this,UpgradeFirmActivity.class);
                startActivity(intent);
                // finish runs right after the upgrade screen starts, so pressing back from there
                // does not return here.
                finish();
                break;
            case R.id.xinchengyuan:
                //跳转到新成员页面
                intent = new Intent(ManageWelcomeRHActivity.this,NewMemberActivity.class);
                startActivity(intent);
                break;
        }
    }
}

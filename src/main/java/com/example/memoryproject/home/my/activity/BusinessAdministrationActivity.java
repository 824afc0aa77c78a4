/*
 * Shows a clan's management screen: it takes the clan id and title from the launching intent,
 * fetches the clan's avatar, money and member count from the server each time the screen resumes,
 * and sends each tapped entry to its own editing or listing screen. initData in onCreate must run
 * before onResume, because loadClanInfo reads the token and managerId it sets. The clanId returned
 * by that request is what the cost and money entries pass on, so until the first successful
 * response they pass 0.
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
import com.example.memoryproject.model.ClanRelatives;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.base.Request;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 商家管理
 */
@SuppressLint("NonConstantResourceId")
public class BusinessAdministrationActivity extends AppCompatActivity {

    @BindView(R.id.promotion)
    LinearLayout promotion;
    @BindView(R.id.administration)
    LinearLayout administration;//管理设置
    @BindView(R.id.cost)
    LinearLayout cost;
    @BindView(R.id.data)
    LinearLayout data;//企业资料
    @BindView(R.id.bus_resume)
    RelativeLayout mBusResume;//编辑简介
    @BindView(R.id.bus_dynamic)
    RelativeLayout mBusDynamic;//动态管理
    @BindView(R.id.bus_events)
    RelativeLayout mBusEvents;//活动管理
    @BindView(R.id.bus_notice)
    RelativeLayout mBusNotice;//公告管理
    @BindView(R.id.bus_edit)
    RelativeLayout mBusEdit;//编辑源流
    @BindView(R.id.bus_parental)
    RelativeLayout mBusParental;//编辑训规
    @BindView(R.id.bus_zan)
    RelativeLayout mBusZan;//编写像赞
    @BindView(R.id.bus_migrate)
    RelativeLayout mBusMigrate;//编写迁徙
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.bus_head)
    ImageView bus_head;//头像
    @BindView(R.id.bus_money)
    TextView bus_money;
    @BindView(R.id.rh_number)
    TextView rh_number;//入户数量

    /**
     * Set to the activity itself in initData; the network callback and the toast both use it.
     */
    private Context context;
    private String token;
    /**
     * Id from the launching intent's id extra, 0 when that extra is absent; it is also saved to
     * preferences under manager_id.
     */
    private int managerId;
    /**
     * Clan id taken from the last successful loadClanInfo response; it stays 0 until then.
     */
    private int clanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_business_administration);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initData, which writes to tvCommonSave, tvCommonTitle and ivCommonBack.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        //获取ItemId
        Intent intent = getIntent();
        managerId = intent.getIntExtra("id", 0);
        SpUtils.putInt(context, "manager_id", managerId);
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText(intent.getStringExtra("name"));
        ivCommonBack.setImageResource(R.mipmap.white_back);
        tvCommonTitle.setTextColor(Color.WHITE);
        // Read once here and sent as the token header on every clan info request.
        token = SpUtils.getString(MyApp.getContext(), "token");
    }

    /***
     * 拉取宗亲会信息并显示
     **/
    private void loadClanInfo(int id) {
        Request request = OkGo.get("https://test.clanapp.example/api/clan/selClanintro");
        // Tags the request with this activity so it can be cancelled by that tag.
        request.tag(this);
        request.headers("token", token);
        // The clan is looked up by managerId, the id received in the intent.
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Only a body whose code is 200 updates the screen; any other code leaves the
                // shown values and clanId as they were.
                if (jsonObject.getIntValue("code") == 200) {
                    ClanRelatives clanRelatives = jsonObject.getJSONObject("data").toJavaObject(ClanRelatives.class);
                    // The avatar field holds a path relative to the server root, so it is joined
                    // to the base address before Glide loads it into bus_head.
                    Glide.with(context).load("https://test.clanapp.example/" + clanRelatives.getAvatar()).into(bus_head);
                    bus_money.setText(clanRelatives.getClan_money());
                    // String.valueOf is needed because TextView.setText(int) would treat the count
                    // as a string resource id.
                    rh_number.setText(String.valueOf(clanRelatives.getUser_num()));
                    // Saved for the cost and money entries in onClick.
                    clanId = clanRelatives.getId();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, for instance after a child screen closes, so the
        // figures are fetched again each time.
        loadClanInfo(managerId);
    }

    @OnClick({R.id.bus_resume, R.id.bus_dynamic, R.id.bus_events, R.id.bus_notice, R.id.bus_edit, R.id.bus_parental, R.id.bus_zan, R.id.bus_migrate,
            R.id.promotion, R.id.administration, R.id.cost, R.id.data, R.id.ll_common_back, R.id.bus_money})
    public void onClick(View view) {
        // A blank intent is made up front; cases that need extras fill it with setClass, while the
        // others replace it with a new explicit intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bus_resume:
                //编辑简介
                intent = new Intent(this, BriefEditActivity.class);
                startActivity(intent);
                break;
            case R.id.bus_dynamic:
                //动态管理
                intent = new Intent(this, DynamicManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.bus_events:
                //活动管理
                intent = new Intent(this, ActivityManagement.class);
                startActivity(intent);
                break;
            case R.id.bus_notice:
                //公告管理
                intent = new Intent(this, NoticeManagentActivity.class);
                startActivity(intent);
                break;
            // The four writing entries share AddHtmlActivity and differ only in the title shown
            // and the dbname extra passed with it.
            case R.id.bus_edit:
                //编辑源流
                intent.setClass(this, AddHtmlActivity.class);
                intent.putExtra("title", "编写姓氏源流");
                intent.putExtra("dbname", "xing_filiation");
                startActivity(intent);
                break;
            case R.id.bus_parental:
                //编辑训规
                intent.setClass(this, AddHtmlActivity.class);
                intent.putExtra("title", "编辑家训家规");
                intent.putExtra("dbname", "jia_lecture");
                startActivity(intent);
                break;
            case R.id.bus_zan:
                //编写像赞
                intent.setClass(this, AddHtmlActivity.class);
                intent.putExtra("title", "编写祖宗像赞");
                intent.putExtra("dbname", "like_praise");
                startActivity(intent);
                break;
            case R.id.bus_migrate:
                //编写迁徙
                intent.setClass(this, AddHtmlActivity.class);
                intent.putExtra("title", "编辑家族迁徒");
                intent.putExtra("dbname", "jia_migrate");
                startActivity(intent);
                break;
            case R.id.promotion:
                // Shows a "not opened yet" toast and starts no screen.
                Toast.makeText(context, "暂无开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.administration:
                //管理设置
                intent = new Intent(this, ManagementSetActivity.class);
                startActivity(intent);
                break;
            case R.id.cost:
                intent.setClass(this, AddGroupWayActivity.class);
                // Passes clanId under zid; it is 0 if the clan info has not loaded yet.
                intent.putExtra("zid", clanId);
                startActivity(intent);
                break;
            case R.id.data:
                //企业资料
                intent.setClass(this, AccountModificationActivity.class);
                intent.putExtra("title", "企业账户资料");
                startActivity(intent);
                break;
            case R.id.ll_common_back:
                // The back area of the title bar closes this screen.
                finish();
                break;
            case R.id.bus_money:
                intent = new Intent(this, ShouRuListActivity.class);
                // Passes clanId under zqid, with the same 0 value before the first successful
                // load.
                intent.putExtra("zqid",clanId);
                startActivity(intent);
            default:
                break;
        }
    }
}

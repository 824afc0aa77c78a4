package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.n;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.model.AdDetail;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.j0;
import com.luck.picture.lib.k0;

import d.a.a.e_2;
import d.p.a.d.c_2;
import d.p.a.j.d_2;
import d.q.a.f_2;

import java.io.File;
import java.util.List;

/**
 * 修改广告
 */
public class UpdateAdActivity extends AppCompatActivity {

    @BindView
    TextView tvCommonSave;
    @BindView
    TextView tvCommonTitle;
    @BindView
    RelativeLayout rlCommon;
    @BindView
    TextView tvIsShow;
    @BindView
    ImageView ivCommonBack;
    @BindView
    LinearLayout llCommonBack;
    @BindView
    TextView tvIvAfter;
    @BindView
    RelativeLayout rlWeb;
    @BindView
    TextView tvShowDays;
    @BindView
    TextView text3;
    @BindView
    TextView update1;
    @BindView
    TextView text4;
    @BindView
    TextView tvImgUrl;
    @BindView
    ImageView ivSelect;
    @BindView
    TextView update2;
    @BindView
    TextView text5;
    @BindView
    TextView text6;
    @BindView
    ImageView ivSelectGroup;
    @BindView
    TextView etWebUrl;
    @BindView
    LinearLayout llPlaceholder;

    private int adId;
    private String token;
    private Context context;

    /**
     * The ad id (0 if absent) and the token must be read before loadAdInfo, which sends both.
     */
    private void initData() {
        tvCommonSave.setText("退款");
        tvCommonTitle.setText("广告管理");
        token = SpUtils.getString(MyApp.getContext(), "token");
        context = this;
        adId = getIntent().getIntExtra("id", 0);
        loadAdInfo();
    }

    /**
     * Fills the screen from the server's ad details. Type 1 hides the web-link row and its label
     * and shows the image caption; any other type shows them with the link caption. A non-200 code
     * leaves the views unchanged.
     */
    private void loadAdInfo() {
        String url = "https://api.server.example/api/advertisement/selInfo";
        d.p.a.a_2.<String>a(url)
                .x(this)
                .s("token", token)
                .v("id", adId)
                .d(new c_2() {
                    @Override
                    public void c(d_2<String> response) {
                        String body = response.a();
                        e_2 json = d.a.a.a_2.i(body);
                        if (json.v("code") == 200) {
                            e_2 data = json.y("data");
                            AdDetail adDetail = data.t(AdDetail.class);
                            etWebUrl.setText(adDetail.getDj_url());
                            // stop_time gets the 天 (days) suffix, so 7 shows as "7天".
                            tvShowDays.setText(adDetail.getStop_time() + "天");
                            if (adDetail.getType() == 1) {
                                rlWeb.setVisibility(View.GONE);
                                tvIsShow.setVisibility(View.GONE);
                                tvIvAfter.setText("图片展示");
                            } else {
                                rlWeb.setVisibility(View.VISIBLE);
                                tvIsShow.setVisibility(View.VISIBLE);
                                tvIvAfter.setText("链接展示");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled. Falling through into default does
        // nothing further, since default only breaks.
        switch (resultCode) {
            case RESULT_OK:
                // 188 must match the request code passed to selector.a in onClick.
                int request_code = 188;
                if (requestCode == request_code) {
                    // Each selected item is uploaded separately, so several picks lead to several
                    // uploads and several edits.
                    List<com.luck.picture.lib.e1.a_2> medias = k0.f(data);
                    for (com.luck.picture.lib.e1.a_2 media : medias) {
                        uploadImage(media.y());
                    }
                }
            default:
                break;
        }
    }

    /**
     * Uploading is the first of two steps. The URL returned in data is then stored as the ad's
     * "img" field through editAd.
     */
    private void uploadImage(String path) {
        File file = new File(path);

        String url = "https://api.server.example/api/upload/index";
        d.p.a.a_2.<String>l(url)
                .x(this)
                .s("token", token)
                .A("file_name", file)
                .z(true)
                .d(new c_2() {
                    @Override
                    public void c(d_2<String> response) {
                        String body = response.a();
                        e_2 json = d.a.a.a_2.i(body);
                        if (json.v("code") == 200) {
                            String url = json.z("data");

                            editAd("img", url);
                        }
                    }
                });
    }

    /**
     * Changes one field of the ad: the field name goes in zdname and the new value in content. On
     * success it shows a toast and closes the screen, so when several edits are in flight, the
     * first success closes it.
     */
    private void editAd(String key, String value) {
        String url = "https://api.server.example/api/advertisement/edit";
        d.p.a.a_2.<String>l(url)
                .x(this)
                .s("token", token)
                .v("id", adId)
                .w("zdname", key)
                .w("content", value)
                .d(new c_2() {
                    @Override
                    public void c(d_2<String> response) {
                        String body = response.a();
                        e_2 json = d.a.a.a_2.i(body);
                        if (json.v("code") == 200) {
                            n.l("修改成功");
                            finish();
                        }
                    }
                });
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update1:
                new d.o.b.f_2.a_2(context)
                        .n("", "请输入链接地址", new d.o.b.i.e_2() {
                            @Override
                            public void a(String s) {
                                f_2.c(s);
                                editAd("dj_ur", s);
                            }
                        })
                        .H();
                break;
            case R.id.update2:
                j0 selector = k0.a(this)
                        .h(com.luck.picture.lib.b1.a_2.q())
                        .c(AppConfig.getImageEngine())
                        .d(3)
                        .o(1);
                // This request code must match the 188 checked in onActivityResult, or the picked
                // images are ignored.
                selector.a(188);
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
        setContentView(R.layout.activity_update_ad);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initData();
    }
}

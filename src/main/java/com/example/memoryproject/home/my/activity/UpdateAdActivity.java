/*
 * Edits one advertisement, chosen by the "id" extra. initData reads the token and id, and
 * loadAdInfo fills in the link and the display days and shows or hides the link section by ad
 * type. The link is changed through an input popup. The image is changed through a gallery pick
 * whose result comes back in onActivityResult; uploadImage uploads it, and editAd then saves the
 * returned URL. editAd sends one field name and value per call, and a successful save shows a
 * toast and closes the screen.
 */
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

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.model.AdDetail;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

/**
 * 修改广告
 */
public class UpdateAdActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_is_show)
    TextView tvIsShow;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_iv_after)
    TextView tvIvAfter;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.tv_show_days)
    TextView tvShowDays;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.update1)
    TextView update1;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.tv_img_url)
    TextView tvImgUrl;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.update2)
    TextView update2;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.et_web_url)
    TextView etWebUrl;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;

    /**
     * Taken from the "id" extra, 0 if absent, and sent with every load and edit request.
     */
    private int adId;
    private String token;
    /**
     * Set in initData. The input popup in onClick is built with it, so initData must run before
     * any click.
     */
    private Context context;

    private void initData() {
        tvCommonSave.setText("退款");
        tvCommonTitle.setText("广告管理");
        token = SpUtils.getString(MyApp.getContext(), "token");
        context = this;
        adId = getIntent().getIntExtra("id", 0);
        loadAdInfo();
    }

    private void loadAdInfo() {
        String url = "https://api.server.example/api/advertisement/selInfo";
        com.lzy.okgo.OkGo.<String>get(url)
                .tag(this)
                .headers("token", token)
                .params("id", adId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            // The "data" object is mapped onto AdDetail by field name.
                            AdDetail adDetail = data.toJavaObject(AdDetail.class);
                            etWebUrl.setText(adDetail.getDj_url());
                            tvShowDays.setText(adDetail.getStop_time() + "天");
                            // Type 1 hides the link row and the tvIsShow label; any other type
                            // shows both. The caption is set to match.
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
        // A result other than RESULT_OK, such as a cancelled pick, changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                // 188 must match the request code passed to selector.forResult in onClick.
                if (requestCode == 188) {
                    // Reads the picked media from the result Intent. Each item is uploaded on its
                    // own, and each successful upload leads to its own editAd call.
                    List<com.luck.picture.lib.entity.LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    for (com.luck.picture.lib.entity.LocalMedia media : medias) {
                        // The real file path is used to build the File that is uploaded.
                        uploadImage(media.getRealPath());
                    }
                }
            default:
                break;
        }
    }

    private void uploadImage(String path) {
        File file = new File(path);

        String url = "https://api.server.example/api/upload/index";
        // Sent as multipart, so the File goes as a file part named "file_name".
        com.lzy.okgo.OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .params("file_name", file)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            // data holds the URL of the uploaded image, which becomes the ad's
                            // "img" field.
                            String url = json.getString("data");

                            editAd("img", url);
                        }
                    }
                });
    }

    /**
     * key is the server field name, sent as "zdname", and value is its new content. For example,
     * editAd("dj_url", link) changes the click link.
     */
    private void editAd(String key, String value) {
        String url = "https://api.server.example/api/advertisement/edit";
        com.lzy.okgo.OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .params("id", adId)
                .params("zdname", key)
                .params("content", value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            ToastUtils.showShort("修改成功");
                            // The screen closes after a successful save, so it does not reload the
                            // changed values.
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save, R.id.update1, R.id.update2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update1:
                new com.lxj.xpopup.XPopup.Builder(context)
                        .asInputConfirm("", "请输入链接地址", new com.lxj.xpopup.interfaces.OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String link) {
                                Logger.d(link);
                                editAd("dj_url", link);
                            }
                        })
                        .show();
                break;
            case R.id.update2:
                // Opens the gallery with images only, three to a row.
                PictureSelectionModel selector = PictureSelector.create(this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(AppConfig.getImageEngine())
                        .imageSpanCount(3)
                        .selectionMode(1);
                // The result comes back in onActivityResult under this same request code.
                selector.forResult(188);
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

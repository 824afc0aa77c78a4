/*
 * Edits a clan's or a person's account data: phone, email, payee, bank card number and bank name,
 * plus an avatar and a bank card image. initView picks the mode from the title extra, reads the
 * stored token and manager_id, and loads the current values into the form. Picking an image first
 * records on the PageUtils singleton which upload key and image view the pick belongs to.
 * onActivityResult then hands each chosen file to PageUtils.uploadImage along with uploadedPaths.
 * submit reads the form and uploadedPaths into one JSON body and posts it.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.model.AccountBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class AccountModificationActivity extends AppCompatActivity {


    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.ll_clan_name)
    LinearLayout llClanName;
    @BindView(R.id.ll_clan_owner)
    LinearLayout llClanOwner;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_clan_name)
    EditText etClanName;
    @BindView(R.id.et_clan_owner)
    EditText etClanOwner;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_bank_addr)
    EditText etBankAddr;
    @BindView(R.id.iv_show_card)
    ImageView ivShowCard;
    @BindView(R.id.user_head_icon)
    CircleImageView userHeadIcon;
    @BindView(R.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R.id.ll_personal_owner)
    LinearLayout llPersonalOwner;
    /**
     * Shows the same add-image picture while the bank card image loads, when its path is null and
     * when loading fails; the avatar load does not use these options.
     */
    private RequestOptions requestOptions;

    private Unbinder unbinder;
    /**
     * Decides in submit whether clan_name is sent and whether yh_payee comes from the personal
     * name field or the clan owner field.
     */
    private boolean isAccountData;
    /**
     * Read from the stored manager_id value and sent as clan_id on both load and save.
     */
    private int clanId;
    private String token;
    private Context context;
    /**
     * Passed to each upload started in onActivityResult. submit reads its yh_img and avatar
     * entries, the same keys set with setUploadKey before each pick. A key with no stored entry
     * gives null.
     */
    private Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * Kept between submits; each submit puts the same keys again for the mode, so new values
     * replace the old ones.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    @OnClick({R.id.ll_common_back, R.id.rl_submit_card_img, R.id.tv_common_save, R.id.user_head_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                submit();
                break;
            case R.id.rl_submit_card_img:
                // Both pickers return with request code 188, so onActivityResult cannot tell them
                // apart. The key and image view stored on PageUtils here are what tie the result
                // to the card image or the avatar.
                PageUtils.getInstance().setUploadKey("yh_img");
                PageUtils.getInstance().setImageView(ivShowCard);
                PictureSelectionModel selector = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                selector.imageEngine(AppConfig.getImageEngine());
                selector.imageSpanCount(3);
                selector.selectionMode(1);
                selector.isCompress(true);
                // 188 is the request code that onActivityResult checks for.
                selector.forResult(188);
                break;
            case R.id.user_head_icon:
                PageUtils.getInstance().setUploadKey("avatar");
                PageUtils.getInstance().setImageView(userHeadIcon);
                PictureSelectionModel selector2 = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                selector2.imageEngine(AppConfig.getImageEngine());
                selector2.imageSpanCount(3);
                selector2.selectionMode(1);
                selector2.isCompress(true);
                selector2.forResult(188);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                //上传服务器
                List<com.luck.picture.lib.entity.LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
                for (com.luck.picture.lib.entity.LocalMedia media : selectImages) {
                    String filePath = media.isCompressed() ? media.getRealPath() : media.getCompressPath();
                    // Each selected file is uploaded on its own, with the current token and the
                    // shared uploadedPaths map.
                    PageUtils.getInstance().uploadImage(filePath, context, token, uploadedPaths);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_modification);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.tianqi_add_img)
                .fallback(R.mipmap.tianqi_add_img)
                .error(R.mipmap.tianqi_add_img);
        context = this;
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The mode depends on an exact match of the title extra. Any other title, or a missing
        // one, gives the clan layout: the clan rows shown and the personal payee row hidden.
        isAccountData = TextUtils.equals(title, "账户资料");
        if (!isAccountData) {
            llClanName.setVisibility(View.VISIBLE);
            llClanOwner.setVisibility(View.VISIBLE);
            llPersonalOwner.setVisibility(View.GONE);
        }
        tvCommonTitle.setText(title);
        // token and clanId must be read before loadAccountData, which sends both.
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        loadAccountData();
    }

    /**
     * Fetches the account for clanId. On code 200 it fills every field whatever the mode, so
     * hidden rows also hold values. Any other code leaves the form empty.
     */
    private void loadAccountData() {
        Request request = OkGo.get("https://test.app-host.example/api/clan/accountSel");
        request.tag(this);
        request.headers("token", token);
        request.params("clan_id", clanId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result.getIntValue("code") == 200) {
                    AccountBean accountBean = result.getJSONObject("data").toJavaObject(AccountBean.class);
                    etPhone.setText(accountBean.getUser_phone());
                    etEmail.setText(accountBean.getUser_email());
                    etClanName.setText(accountBean.getClan_name());
                    // yh_payee goes into both payee fields, so whichever one the mode shows
                    // already holds it.
                    etClanOwner.setText(accountBean.getYh_payee());
                    etPersonalName.setText(accountBean.getYh_payee());
                    etBankCard.setText(accountBean.getYh_num());
                    etBankAddr.setText(accountBean.getYh_name());
                    // avatar and yh_img come back as paths that are joined to the host address
                    // before loading.
                    Glide.with(context).load("https://test.app-host.example/" + accountBean.getAvatar()).into(userHeadIcon);
                    Glide.with(context).load("https://test.app-host.example/" + accountBean.getYh_img()).apply(requestOptions).into(ivShowCard);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    private void submit() {
        // clan_id is always sent. In clan mode the clan name and clan owner fields supply
        // clan_name and yh_payee; otherwise only yh_payee is sent, from the personal name field.
        requestParams.put("clan_id", clanId);
        if (!isAccountData) {
            requestParams.put("clan_name", etClanName.getText().toString());
            requestParams.put("yh_payee", etClanOwner.getText().toString());
        } else {
            requestParams.put("yh_payee", etPersonalName.getText().toString());
        }
        requestParams.put("user_phone", etPhone.getText().toString());
        requestParams.put("user_email", etEmail.getText().toString());
        requestParams.put("yh_num", etBankCard.getText().toString());
        requestParams.put("yh_name", etBankAddr.getText().toString());
        // For a key that no upload has filled, get returns null. By default fastjson leaves null
        // map values out, so that field is then missing from the body.
        requestParams.put("yh_img", uploadedPaths.get("yh_img"));
        requestParams.put("avatar", uploadedPaths.get("avatar"));
        // The map is written to a JSON string and parsed back into a JSONObject, which is both
        // logged and sent as the JSON body.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestParams));
        Logger.d(jsonObject.toJSONString());

        BodyRequest request = OkGo.post("https://test.app-host.example/api/clan/accountEdit");
        request.tag(this);
        request.headers("token", token);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject result = JSON.parseObject(response.body());
                if (result.getIntValue("code") == 200) {
                    // On code 200 the screen closes. On any other code the server's msg is passed
                    // to ToastUtils.showShort and the screen stays open for another try.
                    ToastUtils.showShort(result.getString("data"));
                    finish();
                } else {
                    ToastUtils.showShort(result.getString("msg"));
                }
            }
        });
    }
}

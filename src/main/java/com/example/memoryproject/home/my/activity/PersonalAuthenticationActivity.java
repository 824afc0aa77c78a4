/*
 * Collects identity details and three images, creates a paid verification order and confirms
 * payment. Each image tap stores an upload key and target view in the PageUtils singleton, then
 * opens the picker; onActivityResult uploads the chosen file into uploadedImages. Choosing a bean
 * package reprices through loadBeanMoney. submitAuth posts the form as JSON and gets back
 * order_sn; the user then picks WeChat or Alipay and payOrder fetches the payment data. Alipay
 * results arrive through payHandler and WeChat results through an EventBus WxPayEvent, and both
 * lead to checkPayStatus, which closes the screen on success.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.model.WxPayEvent;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.PayResult;
import com.example.memoryproject.utils.PayUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人认证页面
 */
@SuppressLint("NonConstantResourceId")
public class PersonalAuthenticationActivity extends AppCompatActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.user_head_icon)
    ImageView user_head_icon;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_id_card)
    EditText et_user_id_card;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_clan_name)
    EditText et_clan_name;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.iv_id_card_before)
    ImageView iv_id_card_before;
    @BindView(R.id.iv_id_card_after)
    ImageView iv_id_card_after;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    private String token;
    private Context context;
    /**
     * Keyed by the upload key set before each pick; submitAuth needs three entries here before it
     * will send anything.
     */
    private final Map<String, String> uploadedImages = new HashMap<>();
    private Unbinder unbinder;

    /**
     * Reused on every submit, so each key is simply overwritten by the newer value.
     */
    private final Map<String, Object> formParams = new HashMap<>();
    /**
     * 0 until a package is chosen in the bottom list; it is sent to the pricing and order-status
     * endpoints.
     */
    private int bean_count;
    /**
     * Set by a successful submit and then used by both payOrder and checkPayStatus, so payment
     * cannot start before a submit succeeds.
     */
    private String order_sn;
    /**
     * The default total; loadBeanMoney replaces it with the server's price or resets it to 2000.
     */
    private double money = 2000;
    private IWXAPI wxApi;

    /**
     * Any empty text field, or fewer than three image entries, shows a toast and sends nothing.
     * The map counts keys, so picking the avatar twice still counts as one entry.
     */
    private void submitAuth() {
        if (et_user_name.getText().toString().isEmpty() ||
                et_user_id_card.getText().toString().isEmpty() ||
                et_phone.getText().toString().isEmpty() ||
                et_clan_name.getText().toString().isEmpty() ||
                et_email.getText().toString().isEmpty() ||
                uploadedImages.size() < 3) {
            Toast.makeText(context, "信息未输入完整哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        formParams.put("avatar", uploadedImages.get("avatar"));
        formParams.put("user_name", et_user_name.getText().toString());
        formParams.put("user_sfz", et_user_id_card.getText().toString());
        formParams.put("user_phone", et_phone.getText().toString());
        formParams.put("clan_name", et_clan_name.getText().toString());
        formParams.put("user_email", et_email.getText().toString());
        formParams.put("user_img_front", uploadedImages.get("user_img_front"));
        formParams.put("user_img_verso", uploadedImages.get("user_img_verso"));
        formParams.put("money", money);
        // The map is serialized and parsed back into a fastjson object whose string form becomes
        // the raw JSON request body.
        JSON formObject = JSON.parseObject(JSON.toJSONString(formParams));
        PostRequest postRequest = (PostRequest) OkGo.post("https://test.clanapp.example/api/clan/add")
                .tag(this)
                .headers("token", token);
        ((PostRequest)
                postRequest.upJson(formObject.toString())).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String err = response.body();
                Logger.d(err);
                JSONObject object = JSON.parseObject(err);
                int code = object.getIntValue("code");
                if (code == 200) {
                    // On success the data field is the order number, and the payment chooser opens
                    // straight away.
                    order_sn = object.getString("data");
                    showPayChooser();
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        });
    }


    /**
     * Sends the chosen bean count with type 1 and a fixed money of 2000, not the current money
     * field. On code 200 the returned data becomes the shown total and money; on any other code
     * both reset to 2000.
     */
    private void loadBeanMoney() {
        PostRequest getRequest = (PostRequest) OkGo.post("https://test.clanapp.example/api/wallet/selClanmoney")
                .tag(this)
                .headers("token", token);
        ((PostRequest)
                ((PostRequest)
                        ((PostRequest)
                                getRequest.params("pudou",bean_count))
                        .params("type",1))
                        .params("money",2000)
        ).execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                String err = response.body();
                Logger.d(err);
                JSONObject object = JSON.parseObject(err);
                int code = object.getIntValue("code");
                String msg = object.getString("msg");
                if (code == 200) {
                    ToastUtils.showShort(msg);
                    String data = object.getString("data");
                    tv_total_price.setText("合计：" + data + "元");
                    money = Double.parseDouble(data);
                }else {
                    ToastUtils.showShort(msg);
                    tv_total_price.setText("合计：2000元");
                    money = 2000;
                }
            }
        });
    }

    /**
     * The value comes from the chooser's list position: 0 is 微信支付 and 1 is 支付宝支付, so 1 maps to
     * "ali" and 0 to "wx".
     */
    private void payOrder(final int pay_type) {
        PostRequest postRequest = (PostRequest) OkGo.post("https://test.clanapp.example/api/Pay/pay_order")
                .tag(this)
                .headers("token", token);
        ((PostRequest)
                ((PostRequest) postRequest.params("order_sn", order_sn))
                        .params("pay_type", pay_type == 1 ? "ali" : "wx")
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String err = response.body();
                Logger.d(err);
                JSONObject object = JSON.parseObject(err);
                int code = object.getIntValue("code");
                if (code == 200) {
                    String data1;
                    // Alipay gets the data as a string plus payHandler for its result; WeChat gets
                    // the data as an object plus the registered wxApi.
                    if (pay_type == 1) {
                        data1 = object.getString("data");
                        PayUtils.aliPay(PersonalAuthenticationActivity.this,data1,payHandler);
                    }else{
                        JSONObject data2 = object.getJSONObject("data");
                        PayUtils.wxPay(data2, wxApi);
                    }

                }

            }
        });

    }

    private void initView() {
        // The token must be read here, before any request, because every request sends it as a
        // header.
        context = this;
        tv_common_title.setText("账户资料");
        tv_common_save.setVisibility(View.GONE);
        token = SpUtils.getString(MyApp.getContext(), "token");
    }

    /**
     * Allows one image per pick with compression on; 188 is the request code that onActivityResult
     * checks.
     */
    private void openImagePicker() {
        PictureSelectionModel model = PictureSelector.create(PersonalAuthenticationActivity.this).openGallery(PictureMimeType.ofImage());
        model.imageEngine(AppConfig.getImageEngine());
        model.imageSpanCount(3);
        model.selectionMode(1);
        model.isCompress(true);
        model.forResult(188);
    }

    private void showPayChooser() {
        new XPopup.Builder(context)
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new int[]{R.mipmap.wx_icon, R.mipmap.zcb_icon},
                new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                payOrder(position);
            }
        }).show();
    }

    /**
     * Only messages with what == 1 are handled; their obj is the Alipay result map. Status 9000
     * moves on to checkPayStatus(2), 6001 is reported as cancelled, and any other status as
     * failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.d(payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayStatus(2);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            //支付取消
                            ToastUtils.showShort("支付取消");
                        } else {
                            //支付失败
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * pay_type here is the order-status method code: Alipay success sends 2 and the WeChat event
     * sends 1, which differs from payOrder's numbering where 1 means Alipay. On code 200 the
     * server's message is shown and the screen closes.
     */
    private void checkPayStatus(int pay_type) {
        Request postRequest = OkGo.post("https://test.clanapp.example/api/pay/orderStatus")
                .tag(this);
        ((Request) ((Request)
                ((Request)
                        ((Request)
                                ((Request) postRequest
                                        .headers("token", token)
                                ).params("order_sn", order_sn)
                        ).params("status", 1)
                ).params("type", 1)
        ).params("pudou",bean_count)).params("zf_fangshi",pay_type).
                execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String err = response.body();
                Logger.d(err);
                JSONObject object = JSON.parseObject(err);
                int code = object.getIntValue("code");
                if (code == 200) {
                    ToastUtils.showShort(object.getString("data"));
                    finish();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or from a cancelled picker, are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String image;
                if (media.isCompressed()) {
                    image = media.getRealPath();
                } else {
                    image = media.getCompressPath();
                }
                // Only the map is passed here; which entry it fills and which view shows the image
                // come from what onClick set in PageUtils before opening the picker.
                PageUtils.getInstance().uploadImage(image, context, token, uploadedImages);
            }
        }
    }

    @OnClick({R.id.ll_common_back, R.id.user_head_icon, R.id.iv_id_card_before,
            R.id.iv_id_card_after,
            R.id.tv_submit_pay,
            R.id.rl_click_one,
    })
    public void onClick(View v) {
        // Each image case must set the upload key and view before opening the picker, since the
        // upload in onActivityResult depends on that shared state.
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.user_head_icon:
                PageUtils.getInstance().setUploadKey("avatar");
                PageUtils.getInstance().setImageView(user_head_icon);
                openImagePicker();
                break;
            case R.id.iv_id_card_before:
                PageUtils.getInstance().setUploadKey("user_img_front");
                PageUtils.getInstance().setImageView(iv_id_card_before);
                openImagePicker();
                break;
            case R.id.iv_id_card_after:
                PageUtils.getInstance().setUploadKey("user_img_verso");
                PageUtils.getInstance().setImageView(iv_id_card_after);
                openImagePicker();
                break;

            case R.id.tv_submit_pay:
                submitAuth();
                break;
            case R.id.rl_click_one:
                String[] items = new String[]{
                        "5000谱豆","10000谱豆","15000谱豆","20000谱豆"
                };
                new XPopup.Builder(this)
                        .asBottomList("请选择谱豆数", items,
                                new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Position maps to multiples of 5000: position 2 gives 15000, matching
                            // the third label, and the total is then repriced.
                            bean_count = ((position+1)*5000);
                            loadBeanMoney();
                        }
                    })
                        .show();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_personal_authentication);
        unbinder = ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registered so the WeChat payment result can reach onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unregistered, a WeChat result that arrives after the screen closes no longer calls
        // checkPayStatus.
        EventBus.getDefault().unregister(this);
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread, so checkPayStatus and its toast run there; a false pay type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        if (event.getPayType())
            checkPayStatus(1);
    }
}

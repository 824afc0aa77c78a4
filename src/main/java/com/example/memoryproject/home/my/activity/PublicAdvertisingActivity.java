/*
 * Runs the publish-advertisement screen: the user picks ad type, display days, invoice choice, a
 * pudou reduction and an image, and each choice goes into the shared params map or the pudou
 * field, which later requests read. The price flows from loadPrice, which returns a base amount
 * for params, into balance. It then passes through loadBalance, which adds the pudou count, into
 * tvPrice. submitAdvertisement sends tvPrice's text as money and stores the returned order number,
 * which pay then uses. After an Alipay handler result or a WeChat EventBus event, checkOrderStatus
 * reports the order and closes the screen on success.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.memoryproject.utils.ImagePopupLoader;
import com.example.memoryproject.utils.PayResult;
import com.example.memoryproject.utils.PayUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The class is also the radio group's listener, so the ad type in params follows whichever button
 * is checked.
 */
@SuppressLint("NonConstantResourceId")
public class PublicAdvertisingActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set to this at the end of initView and used as the popup builders' context, so it is null
     * until initView has run.
     */
    private Context context;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    private Unbinder unbinder;

    @BindView(R.id.tv_show_img)
    TextView tvShowImg;
    @BindView(R.id.radioGroupButton0)
    RadioButton radioGroupButton0;
    @BindView(R.id.radioGroupButton3)
    RadioButton radioGroupButton3;

    @BindView(R.id.rg_box)
    RadioGroup rgBox;
    @BindView(R.id.et_web_url)
    EditText etWebUrl;
    @BindView(R.id.tv_is_show)
    TextView tvIsShow;
    @BindView(R.id.tv_img_url)
    TextView tvImgUrl;
    @BindView(R.id.tv_show_days)
    TextView tvShowDays;
    @BindView(R.id.tv_computer)
    TextView tvComputer;
    @BindView(R.id.tv_is_invoice)
    TextView tvIsInvoice;
    @BindView(R.id.tv_btn_sub)
    TextView tvBtnSub;
    @BindView(R.id.text12)
    TextView text12;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Created and registered in onCreate, then handed to PayUtils.wxPay when WeChat is chosen.
     */
    private IWXAPI wxApi;
    /**
     * Read from shared preferences in initView and sent as the token header on every request.
     */
    private String token;
    /**
     * Shared request body: initView seeds clan_id, type, piao_ju and stop_time, and user choices
     * overwrite them. uploadImage adds img and submitAdvertisement adds dj_url and money, so the
     * same map serves both the price query and the final submit.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Index-aligned with the seven day labels in the days popup, so position 4 ('7天') stores
     * stop_time 7.
     */
    private final int[] showDaysList = new int[]{1, 2, 3, 5, 7, 15, 30};
    private int clanId;
    /**
     * Pudou reduction picked from the bottom list. It is reset to 0 whenever loadPrice returns a
     * new base or loadBalance fails, and checkOrderStatus reports it again.
     */
    private int pudouAmount;
    @BindView(R.id.iv_hide_local)
    ImageView iv_hide_local;
    /**
     * Order number returned by submitAdvertisement; pay and checkOrderStatus both send it, so both
     * need a successful submit first.
     */
    private String orderSn;

    /**
     * Receives the Alipay outcome on the main thread; pay passes it to PayUtils.aliPay, and only
     * what == 1 with a Map payload is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler wxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //得到返回码
                    PayResult result = new PayResult((Map) msg.obj);
                    Logger.d(result.getResult());
                    String resultStatus = result.getResultStatus();
                    // 判断返回码, "9000"表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful Alipay payment is reported with zf_fangshi 2, while the
                        // WeChat path reports 1.
                        checkOrderStatus(2);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付取消");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showShort("支付失败");
                    }
                    break;
            }
        }
    };
    /**
     * Parsed from loadBalance's answer; a non-numeric data string would throw
     * NumberFormatException inside the callback.
     */
    private double totalPrice;
    /**
     * Holds the amount from the last loadPrice answer and is sent as money to the wallet query, so
     * picking pudou before that answer arrives sends 0.
     */
    private double balance = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_advertising);
        StatusBarUtils.setStatusBar(this);
        // Views must be bound before initView, which reads them; the unbinder is released in
        // onDestroy.
        unbinder=ButterKnife.bind(this);
        //IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
        //注册事件
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // initView issues the first price query, so a token must already be stored in preferences
        // by then.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑事件
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Answers still on their way would reach the views that unbind clears.
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    //接收事件通知，在activity中处理
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent wxPayEvent) {
        //支付成功
        if (wxPayEvent.getPayType()) {
            // Only a successful WeChat event reports the order, with zf_fangshi 1; other outcomes
            // are ignored here.
            checkOrderStatus(1);
        }
    }

    //广告提交
    private void submitAdvertisement() {
        // The typed URL and the displayed price are copied into params just before sending. Money
        // is therefore whatever the last price or wallet answer put on screen, for example '120.0'
        // after loadPrice returned 120.
        params.put("dj_url", etWebUrl.getText().toString().trim());
        params.put("money", tvPrice.getText().toString().trim());
        Logger.d(params.toString());
        // params is round-tripped through fastjson to get a JSON string for the upJson body.
        JSON jsonObject = JSON.parseObject(JSON.toJSONString(params));
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://test.server.example/api/advertisement/add").tag(this)).headers("token", token)).upJson(jsonObject.toString());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                // On code 200, data is the order number, and the payment chooser opens only then.
                if (res.getIntValue("code") == 200) {
                    orderSn = res.getString("data");
                    showPayDialog();
                } else {
                    ToastUtils.showShort(res.getString("msg"));
                }
            }
        });
    }

    //获取余额
    private void loadBalance() {
        // Sends the chosen pudou count, a fixed type of 2 and the current balance as form fields;
        // the server's data becomes the new displayed price.
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://test.server.example/api/wallet/selClanmoney").tag(this)).headers("token", token)).params("pudou", pudouAmount)).params("type", 2)).params("money", balance);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject obj = JSON.parseObject(response.body());
                int code = obj.getIntValue("code");
                // The server message is shown on both success and failure.
                ToastUtils.showShort(obj.getString("msg"));
                if (code == 200) {
                    String price = obj.getString("data");
                    tvPrice.setText(price);
                    totalPrice = Double.parseDouble(price);
                } else {
                    // A failed query drops the pudou choice but leaves the previous price on
                    // screen.
                    pudouAmount = 0;
                }
            }
        });
    }

    //支付
    private void pay(int payType) {
        // payType 1 maps to 'ali' and anything else to 'wx'; showPayDialog passes the list
        // position, so position 0 (WeChat) gives 'wx'.
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://test.server.example/api/Pay/pay_order").tag(this)).headers("token", token)).params("order_sn", orderSn)).params("pay_type", payType == 1 ? "ali" : "wx");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject obj = JSON.parseObject(response.body());
                int code = obj.getIntValue("code");
                if (code == 200) {
                    // Alipay takes the data string and reports back through wxHandler, while
                    // WeChat takes the data object and reports back through the EventBus event.
                    if (payType == 1) {
                        String data = obj.getString("data");
                        PayUtils.aliPay(PublicAdvertisingActivity.this, data, wxHandler);
                    } else {
                        JSONObject data = obj.getJSONObject("data");
                        PayUtils.wxPay(data, wxApi);
                    }
                }
            }
        });

    }

    //加载价格
    private void loadPrice() {
        // The whole params map goes to the price query, so every stored choice (type, stop_time,
        // piao_ju, img) is sent along with it.
        JSON jsonObject = JSON.parseObject(JSON.toJSONString(params));
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://test.server.example/api/advertisement/selMoney").tag(this)).headers("token", token)).upJson(jsonObject.toString());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject res = JSON.parseObject(response.body());
                if (res.getIntValue("code") == 200) {
                    balance = res.getDoubleValue("data");
                    // A new base price clears any earlier pudou reduction, and the user is
                    // prompted to pick one again.
                    pudouAmount=0;
                    ToastUtils.showShort("请选择谱豆减免数");
                    // String concatenation formats the double, so 120 is shown as '120.0'.
                    tvPrice.setText(balance+"");
                }
            }
        });
    }

    private void initView() {
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("发布广告");
        rgBox.setOnCheckedChangeListener(this);
        // manager_id is sent as clan_id in every params-based request.
        token = SpUtils.getString(MyApp.getContext(), "token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        params.put("clan_id", clanId);
        params.put("type", 1);
        params.put("piao_ju", 0);
        // stop_time 1 matches the first entry of the days list, so the initial price is for one
        // day.
        params.put("stop_time", 1);
        loadPrice();
        context = this;
    }

    @OnClick({R.id.ll_common_back, R.id.tv_show_img, R.id.rl_click_two, R.id.tv_img_url, R.id.tv_show_days, R.id.tv_btn_sub,R.id.rl_click_one})
    public void onClick(View view) {
        // Branches that open a popup assign it here, and it is shown once after the switch.
        BasePopupView dialog = null;
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_show_img:
                dialog = new com.lxj.xpopup.XPopup.Builder(context).asImageViewer(iv_hide_local, R.mipmap.tianqi_example_ad, new ImagePopupLoader());
                break;
            case R.id.tv_img_url: {
                // Opens the image gallery with request code 188, which onActivityResult handles.
                PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                selectionModel.imageEngine(AppConfig.getImageEngine());
                selectionModel.imageSpanCount(3);
                selectionModel.selectionMode(1);
                selectionModel.forResult(188);
                break;
            }
            case R.id.tv_show_days:
                dialog = new com.lxj.xpopup.XPopup.Builder(context).asCenterList("请选择天数", new String[]{"1天", "2天", "3天", "5天", "7天", "15天", "30天",}, new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        tvShowDays.setText(text);
                        // The day count from showDaysList, not the label text, goes into params
                        // before the price is requested again.
                        params.put("stop_time", showDaysList[position]);
                        //加载价格
                        loadPrice();
                    }
                });
                break;
            //是否开发票
            case R.id.rl_click_two:
                dialog = new com.lxj.xpopup.XPopup.Builder(context).asCenterList("请选择是否开票", new String[]{"本次不开具发票", "本次开具发票"}, new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        tvIsInvoice.setText(text);
                        // Choosing to invoice opens the invoice form with request code 1, and its
                        // returned id replaces piao_ju; declining stores 0 directly.
                        if (1 == position) {
                            Intent intent = new Intent(context, InvoiceApplicationActivity.class);
                            startActivityForResult(intent, 1);
                        } else {
                            params.put("piao_ju", position);
                        }
                    }
                });
                break;
            case R.id.rl_click_one:
                dialog = new com.lxj.xpopup.XPopup.Builder(context).asBottomList("请选择谱豆数", new String[]{ "20谱豆","40谱豆","80谱豆","160谱豆","320谱豆","640谱豆","1280谱豆",}, new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position p gives 10·2^(p+1): position 0 gives 20 and position 6 gives
                        // 1280, matching the list labels.
                        pudouAmount =(int) (10 * Math.pow(2,(position+1)));
                        //加载余额
                        loadBalance();
                    }
                });
                break;
            case R.id.tv_btn_sub:
                submitAdvertisement();
                break;
        }
        //展示菜单
        if (dialog != null)
            dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so piao_ju and img keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String id = data.getStringExtra("id");
                    // piao_ju now holds the id string rather than the integer 0.
                    params.put("piao_ju", id);
                    break;
                case 188:

                    List<com.luck.picture.lib.entity.LocalMedia> allLocalMedia = PictureSelector.obtainMultipleResult(data);
                    // Each picked image is uploaded separately, and every success overwrites img
                    // and tvImgUrl, so the last answer to arrive wins.
                    for (com.luck.picture.lib.entity.LocalMedia localMedia : allLocalMedia) {
                        uploadImage(localMedia.getRealPath());
                    }
                    break;

            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the third button selects type 2 and reveals the URL row, while any other check
        // selects type 1; the price is not requested again here.
        if (checkedId == radioGroupButton3.getId()) {
            rlWeb.setVisibility(View.VISIBLE);
            tvIsShow.setVisibility(View.VISIBLE);
            params.put("type", 2);
        } else {
            rlWeb.setVisibility(View.GONE);
            tvIsShow.setVisibility(View.GONE);
            params.put("type", 1);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        File file = new File(path);
        // Multipart upload with the file sent under the field file_name, tagged like every other
        // request so onDestroy cancels it.
        PostRequest post = com.lzy.okgo.OkGo.post("https://test.server.example/api/upload/index").tag(this).headers("token", token).params("file_name", file).isMultipart(true);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The returned path is shown and put into params as img for the next price
                    // query or submit.
                    String data = jsonObject.getString("data");
                    tvImgUrl.setText(data);
                    params.put("img", data);
                }
            }
        });
    }

    //上报订单支付状态
    private void checkOrderStatus(int payType) {
        // Reports the order as status 1 with type 2, the pudou count and the payment channel,
        // which callers pass as 1 for WeChat and 2 for Alipay.
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://test.server.example/api/pay/orderStatus").tag(this)).headers("token", token)).params("order_sn", orderSn)).params("status", 1)).params("type", 2)).params("pudou", pudouAmount)).params("zf_fangshi", payType);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject res = JSON.parseObject(response.body());
                if (res.getIntValue("code") == 200) {
                    String message = res.getString("data");
                    ToastUtils.showShort(message);
                    // The screen closes only after the server confirms; any other code leaves it
                    // open.
                    finish();
                }
            }
        });
    }

    private void showPayDialog() {
        new com.lxj.xpopup.XPopup.Builder(context).asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}, new int[]{R.mipmap.wx_icon, R.mipmap.zcb_icon}, new com.lxj.xpopup.interfaces.OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // The list position becomes payType, so 0 is WeChat and 1 is Alipay.
                pay(position);
            }
        }).show();
    }
}

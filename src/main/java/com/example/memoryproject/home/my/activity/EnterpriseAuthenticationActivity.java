/*
 * Collects a company's details and four uploaded images, posts them to the clan create endpoint,
 * and turns the returned order number into a payment. The flow runs in a fixed order.
 * submitEnterpriseInfo stores the order number in orderSn and opens showPayDialog, which calls
 * requestPayOrder. The Alipay result comes back through payHandler and the WeChat result through
 * an EventBus WxPayEvent. Either success ends in checkOrderStatus, which finishes the activity.
 * The images are uploaded one at a time through the PageUtils singleton: onClick sets the key and
 * ImageView before the picker opens, and onActivityResult uploads into uploadedImages.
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
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class EnterpriseAuthenticationActivity extends AppCompatActivity {
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.user_head_icon)
    ImageView user_head_icon;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_company_addr)
    EditText et_company_addr;
    @BindView(R.id.et_company_owner)
    EditText et_company_owner;
    @BindView(R.id.et_user_id_card)
    EditText et_user_id_card;
    @BindView(R.id.et_clan_name)
    EditText et_clan_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.iv_id_card_before)
    ImageView iv_id_card_before;
    @BindView(R.id.iv_id_card_after)
    ImageView iv_id_card_after;
    @BindView(R.id.iv_company_license)
    ImageView iv_company_license;

    /**
     * Read once in initData from preferences under "token" and sent as the "token" header on all
     * three requests.
     */
    private String token;
    private Context context;
    private Unbinder unbinder;
    /**
     * Set only from the create response's data field. requestPayOrder and checkOrderStatus both
     * send it as order_sn, which relies on the pay dialog appearing only after a successful
     * submit.
     */
    private String orderSn;

    /**
     * Read back under the keys avatar, user_img_front, user_img_verso and license, the same
     * strings onClick passes to setUploadKey.
     */
    private final Map<String, String> uploadedImages = new HashMap<>(); // Map to store uploaded image URLs
    /**
     * Kept as a field across submits. Each submit puts the same twelve keys again, so an earlier
     * attempt's values are overwritten rather than accumulated.
     */
    private final Map<String, Object> formParams = new HashMap<>(); // Map to store form parameters
    /**
     * Created and registered in onCreate, then handed to PayUtils.wxPay when WeChat is chosen.
     */
    private IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Unchecked cast: the sender must put a Map<String, String> in obj, or this
                    // line throws ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.d(payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkOrderStatus(2);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("支付取消");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_enterprise_authentication);

        unbinder = ButterKnife.bind(this);

        // The app must be created and registered before requestPayOrder can pass wxApi to wxPay.
        // The EventBus registration that follows must be paired with the unregister in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        //注册事件订阅
        EventBus.getDefault().register(this);

        // Must run before any click is handled, because submit and all requests read context and
        // token from it.
        initData();

    }

    private void initData() {
        tv_common_title.setText("企业认证");
        tv_common_save.setVisibility(View.GONE);
        context = this;
        token = SpUtils.getString(MyApp.getContext(), "token");
    }

    // 打开图片选择器
    private void openImagePicker() {
        // The picker's result comes back to onActivityResult. Where it is stored is decided by the
        // key that onClick set on PageUtils just before this call.
        PictureSelectionModel pictureSelector = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());

        pictureSelector.imageEngine(AppConfig.getImageEngine());

        pictureSelector.imageSpanCount(3);

        pictureSelector.selectionMode(1);

        pictureSelector.isCompress(true);

        // This request code must match the 188 checked in onActivityResult, or the picked images
        // are ignored.
        pictureSelector.forResult(188); // 请求码188，在onActivityResult中接收选择的图片
    }


    private void submitEnterpriseInfo() {
        // Passes only when uploadedImages holds at least four entries and all seven text fields
        // are non-empty. The size check counts entries, not the specific keys, and text made of
        // spaces counts as filled.
        if (uploadedImages.size() < 4 || et_company_name.getText().toString().isEmpty() || et_company_addr.getText().toString().isEmpty() ||
                et_company_owner.getText().toString().isEmpty() || et_user_id_card.getText().toString().isEmpty() ||
                et_phone.getText().toString().isEmpty() || et_clan_name.getText().toString().isEmpty() ||
                et_email.getText().toString().isEmpty()) {
            Toast.makeText(context, "信息未输入完整哦!", Toast.LENGTH_SHORT).show();
            return;
        }

        formParams.put("avatar", uploadedImages.get("avatar"));
        formParams.put("user_name", et_company_name.getText().toString());
        formParams.put("site", et_company_addr.getText().toString());
        formParams.put("user_legal", et_company_owner.getText().toString());
        formParams.put("user_sfz", et_user_id_card.getText().toString());
        formParams.put("user_phone", et_phone.getText().toString());
        formParams.put("clan_name", et_clan_name.getText().toString());
        formParams.put("user_email", et_email.getText().toString());
        formParams.put("user_img_front", uploadedImages.get("user_img_front"));
        formParams.put("user_img_verso", uploadedImages.get("user_img_verso"));
        formParams.put("license", uploadedImages.get("license"));
        // Sent as a JSON number, with the same value on every submit.
        formParams.put("money", 20000);

        // 将Map转换为JSON字符串
        String jsonParams = JSON.toJSONString(formParams);

        // 将JSON字符串转换为JSONObject
        JSONObject jsonObject = JSON.parseObject(jsonParams);
        // The map is serialized with fastjson and parsed back into a JSONObject, and that object's
        // text becomes the request body.
        Logger.d(jsonObject.toJSONString());

        // 构建请求
        PostRequest<String> request = OkGo.<String>post("https://test.api.example/api/clan/create")
                .tag(this)
                .headers("token", token)
                .upJson(jsonObject.toString());

        // On code 200 the data string becomes orderSn and the pay dialog opens; any other code
        // shows the server's msg.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                // 创建JSONObject对象
                JSONObject json = JSON.parseObject(response.body());
                // getIntValue yields 0 when "code" is absent, so such a reply goes to the error
                // branch.
                if (json.getIntValue("code") == 200) {
                    orderSn = json.getString("data");
                    showPayDialog();
                } else {
                    ToastUtils.showShort(json.getString("msg")); // 显示服务器返回的错误消息
                }
            }
        });
    }

    /**
     * 获取订单信息
     *
     * @param payType 1为支付宝，其他为微信
     */
    private void requestPayOrder(int payType) {
        // pay_type is "ali" only for payType 1 and "wx" for every other value.
        PostRequest<String> request = OkGo.<String>post("https://test.api.example/api/Pay/pay_order")
                .tag(this)
                .headers("token", token)
                .params("order_sn", orderSn)
                .params("pay_type", payType == 1 ? "ali" : "wx");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                // 创建JSONObject对象
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200) {
                    // For Alipay, data is an order string passed with payHandler, which later
                    // receives the result. For WeChat, data is an object passed to wxPay, and the
                    // outcome arrives as a WxPayEvent. A non-200 code does nothing.
                    if (payType == 1) {
                        String orderInfo = json.getString("data");
                        PayUtils.aliPay(EnterpriseAuthenticationActivity.this, orderInfo, payHandler);
                    } else {
                        JSONObject data = json.getJSONObject("data");
                        PayUtils.wxPay(data, wxApi);
                    }
                }
            }
        });
    }
    //支付方式选择
    private void showPayDialog() {
        // Index 0 is the WeChat entry and index 1 the Alipay entry, and the index is passed
        // straight to requestPayOrder. The array order must stay aligned with its payType == 1
        // check; for example, tapping the second entry gives index 1, which becomes "ali".
        new XPopup.Builder(context).asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}, new int[]{R.mipmap.wx_icon, R.mipmap.zcb_icon}, new OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                requestPayOrder(index);
            }
        }).show();
    }

    /**
     * 检测订单状态
     *
     * @param payType 支付方式
     */
    private void checkOrderStatus(int payType) {
        // zf_fangshi carries payType: 2 comes from payHandler's Alipay path and 1 from
        // onEventMainThread's WeChat path. The other parameters are fixed. On code 200 the data
        // text is toasted and the activity closes.
        PostRequest<String> request = OkGo.<String>post("https://test.api.example/api/pay/orderStatus")
                .tag(this)
                .headers("token", token)
                .params("order_sn", orderSn)
                .params("status", 1)
                .params("type", 0)
                .params("pudou", 0)
                .params("zf_fangshi", payType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                // 创建JSONObject对象
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200) {
                    ToastUtils.showShort(json.getString("data"));
                    finish();
                }
            }
        });
    }

    /**
     * Only RESULT_OK replies to request 188 are handled. Each selected item is uploaded with the
     * token into uploadedImages, under the key and view most recently set in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调用父类方法以处理回调
        super.onActivityResult(requestCode, resultCode, data);

        // 检查结果代码是否为OK且请求代码是否为188
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 获取选择的图片
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // 遍历选择的图片
            for (LocalMedia image : images) {
                String imagePath;

                if (image.isCompressed()) {
                    imagePath = image.getRealPath();
                } else {
                    imagePath = image.getCompressPath();
                }
                // uploadImage is called once per selected image.
                PageUtils.getInstance().uploadImage(imagePath, context, token, uploadedImages);
            }
        }
    }


    /**
     * Each image tap stores a key and target ImageView on the shared PageUtils instance before
     * opening the picker. Because that state is a single slot, only the latest tap decides where
     * the next picked image lands.
     */
    @OnClick({R.id.ll_common_back, R.id.tv_submit_info,R.id.user_head_icon,
            R.id.iv_id_card_before, R.id.iv_id_card_after, R.id.iv_company_license})
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.iv_company_license:
                PageUtils.getInstance().setUploadKey("license");
                PageUtils.getInstance().setImageView(iv_company_license);
                openImagePicker();
                break;
            case R.id.tv_submit_info:
                // 处理提交按钮的点击事件
                submitEnterpriseInfo();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The EventBus unregister pairs with the register in onCreate. unbind then nulls all bound
        // view fields, so no code may touch those fields after this.
        super.onDestroy();

        /**
         * 解绑
         */
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 接收支付结果
     *
     * @param event 微信支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        // Only a true pay type triggers the status check with payType 1; false is ignored.
        if (event.getPayType()) {
            //支付正确
            checkOrderStatus(1);
        }
    }
}

/*
 * Lets a signed-in user upgrade to the enterprise tier: it collects contact fields, an avatar and
 * a license image, submits them, and then takes payment through WeChat or Alipay. Tapping save
 * sends the form to the upgrade endpoint, and the order number it returns is kept in orderSn. That
 * number is reused by both the pay-order request and the final status query. Payment results come
 * back by two routes, an Alipay message on payHandler and a WxPayEvent over EventBus, and both end
 * in queryOrderStatus, which on success opens the relatives list and closes this screen. token,
 * managerId and context are filled in initViews, so every request depends on onCreate having run
 * first.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.SimpleWordAdapter;
import com.example.memoryproject.model.WxPayEvent;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.PayResult;
import com.example.memoryproject.utils.PayUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class UpgradeFirmActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind returns this in onCreate, and onDestroy releases it.
     */
    private Unbinder unbinder;
    /**
     * initViews sets this to the activity. It is the context for the pay chooser popup, the image
     * uploads and the post-payment Intent.
     */
    private Context context;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.user_head_icon)
    CircleImageView userHeadIcon;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_clan_owner)
    EditText etClanOwner;
    @BindView(R.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.iv_show_card)
    ImageView ivShowCard;
    @BindView(R.id.simple_word)
    RecyclerView simpleWord;


    /**
     * initViews reads this from shared preferences, and every request here sends it as the token
     * header.
     */
    private String token;
    private int managerId;

    /**
     * Holds the upgrade notes shown in the simpleWord list; initViews fills it once.
     */
    private List<String> wordList = new ArrayList<>();

    /**
     * Holds the order number from a successful submitUpgrade. It is null until then and is
     * overwritten on each new submission, so the pay and status requests use the most recent
     * order.
     */
    private String orderSn;
    /**
     * This map is handed to PageUtils.uploadImage for each picked image. submitUpgrade reads its
     * "license" and "avatar" keys, which put null into the order if no upload has filled them.
     */
    private final Map<String, String> imageParams = new HashMap<>();
    /**
     * Holds the body of the upgrade request. Because it is a field, repeated submissions overwrite
     * the same keys.
     */
    private final Map<String, Object> orderParams = new HashMap<>();

    /**
     * Created and registered in onCreate, then passed to PayUtils.wxPay.
     */
    private IWXAPI wxApi;

    @OnClick({R.id.ll_common_back,R.id.tv_common_save, R.id.user_head_icon, R.id.rl_submit_card_img})
    public void onClick(View view) {
        // All four clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.ll_common_back:
                /**
                 * 点击返回
                 */
                finish();
                break;
            case R.id.tv_common_save:
                /**
                 * 保存信息并下一步
                 */
                submitUpgrade();
                break;
            case R.id.user_head_icon:
                /**
                 * 点击头像上传
                 */
                PageUtils.getInstance().setUploadKey("avatar");
                // The upload key and target image view are stored on the PageUtils singleton
                // before the gallery opens. Both pickers use request code 188, so onActivityResult
                // cannot tell them apart by itself.
                PageUtils.getInstance().setImageView(userHeadIcon);
                // Opens a compressed image picker with selectionMode 1. Its result arrives in
                // onActivityResult with request code 188.
                PictureSelector.create(UpgradeFirmActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(AppConfig.getImageEngine())
                        .imageSpanCount(3)
                        .selectionMode(1)
                        .isCompress(true)
                        .forResult(188);
                break;
            case R.id.rl_submit_card_img:
                /**
                 * 点击上传营业执照
                 */
                PageUtils.getInstance().setUploadKey("license");
                // This follows the same flow as the avatar, but the image is keyed as "license"
                // and shown in ivShowCard.
                PageUtils.getInstance().setImageView(ivShowCard);

                PictureSelector.create(UpgradeFirmActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(AppConfig.getImageEngine())
                        .imageSpanCount(3)
                        .selectionMode(1)
                        .isCompress(true)
                        .forResult(188);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_firm);
        StatusBarUtils.setStatusBar(this);
        // Views must be bound before initViews sets their text and before any click can reach
        // onClick.
        unbinder = ButterKnife.bind(this);
        //注册实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // This registers the app id with WeChat so the wxApi later passed to PayUtils.wxPay is
        // ready to send payment requests.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //EventBus
        EventBus.getDefault().register(this);
        // EventBus registration above lets onEventMainThread receive WxPayEvent posts until
        // onDestroy unregisters it.
        initViews();
    }


    /**
     * Asks the server for payment parameters for orderSn: type 1 sends pay_type "ali", and any
     * other value sends "wx". On code 200, the data field goes to PayUtils.aliPay as a string,
     * with payHandler to receive the result, or to PayUtils.wxPay as a JSON object. Nothing
     * happens for any other code.
     */
    private void createPayOrder(int type) {
        Request postGetRequest = (Request) ((Request) OkGo.post("https://api.example/api/Pay/pay_order").tag(this)).headers("token", token);
        ((Request) postGetRequest.params("order_sn", orderSn)).params("pay_type", type == 1 ? "ali" : "wx").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getIntValue("code") == 200) {
                    if (type == 1) {
                        PayUtils.aliPay(UpgradeFirmActivity.this, jsonObject.getString("data"), payHandler);
                    } else {
                        //微信支付
                        PayUtils.wxPay(jsonObject.getJSONObject("data"), wxApi);
                    }
                }
            }
        });
    }

    /**
     * 支付宝 支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is treated as an Alipay result; other messages are ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.d(payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // Status "9000" leads to the order status query with type 2, "6001" to a cancel
                // toast, and any other status to a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    queryOrderStatus(2);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付取消");
                    } else {
                        //支付失败
                        ToastUtils.showShort("支付失败");
                    }
                }
            }
        }
    };

    /**
     * 处理微信支付成功结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent wxPayEvent) {
        // Only a successful WeChat result continues; a failed one shows nothing here.
        if (wxPayEvent.getPayType()) {
            //支付成功
            queryOrderStatus(1);
        }
    }

    /**
     * 支付成功后，查询订单
     *
     * @param type 1：微信支付  2：支付宝支付
     */
    private void queryOrderStatus(int type) {
        // Reports the paid order to the server, with the payment method in zf_fangshi and fixed
        // values for status, type and pudou. A 200 reply shows the data text as a toast, opens
        // MyClanRelativesListActivity and finishes this screen. Any other reply leaves the user
        // here.
        Request orderStatus = (Request) OkGo.post("https://api.example/api/pay/orderStatus").tag(this);
        orderStatus.headers("token", token);
        orderStatus.params("order_sn", orderSn);
        orderStatus.params("status", 1);
        orderStatus.params("type", 3);
        orderStatus.params("pudou", 0);
        orderStatus.params("zf_fangshi", type);
        orderStatus.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getIntValue("code") == 200) {
                    ToastUtils.showShort(jsonObject.getString("data"));

                    // initViews set context, so this Intent relies on onCreate having completed.
                    Intent intent = new Intent(context, MyClanRelativesListActivity.class);
                    startActivity(intent);

                    finish();
                }
            }
        });
    }


    /**
     * 提交升级信息接口
     */
    private void submitUpgrade() {
        //订单参数
        orderParams.put("id", managerId);
        // Field values are sent exactly as typed, empty strings included.
        orderParams.put("user_name", etPersonalName.getText().toString());  //企业名称
        orderParams.put("site", etEmail.getText().toString());
        orderParams.put("user_legal", etClanOwner.getText().toString());  //法人
        orderParams.put("user_sfz", etBankCard.getText().toString());  //法人身份证号
        orderParams.put("user_phone", etPhone.getText().toString());  //联系电话
        // These values come from imageParams, so an image that has not been uploaded gives a null
        // entry here.
        orderParams.put("license", imageParams.get("license"));
        orderParams.put("avatar", imageParams.get("avatar"));
        //升级金额
        orderParams.put("money", 18000);

        // Round-trips the map through a JSON string so it can be posted as a JSON body with
        // upJson.
        JSON jsonObject = JSON.parseObject(JSON.toJSONString(orderParams));
        Logger.d(jsonObject.toJSONString());
        ((Request) ((PostRequest) ((Request) OkGo.post("https://api.example/api/clan/updateType").tag(this)).headers("token", token)).upJson(jsonObject.toString())).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getIntValue("code") == 200) {
                    // The returned data is the order number that both createPayOrder and
                    // queryOrderStatus need. It is stored before the pay chooser opens.
                    orderSn = jsonObject.getString("data");
                    showPayChooser();
                } else {
                    // On failure the server's msg is shown and orderSn is left as it was.
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 支付类型选择
     */
    private void showPayChooser() {
        // The list position is passed straight to createPayOrder, so the order of these entries
        // must match its check. Position 0, WeChat, becomes "wx"; position 1, Alipay, becomes
        // "ali".
        new XPopup.Builder(context)
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new int[]{R.mipmap.wx_icon, R.mipmap.zcb_icon},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                createPayOrder(position);
                            }
                        })
                .show();
    }


    private void initViews() {
        // context is assigned first because the layout manager below and later callbacks use it.
        context = this;
        //设定上方
        tvCommonSave.setText("下一步");
        tvCommonTitle.setText("升级企业版");

        token = SpUtils.getString(MyApp.getContext(), "token");
        // manager_id becomes the "id" field of the upgrade request.
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");

        //设置升级说明
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        simpleWord.setLayoutManager(layoutManager);
        // Adding to the field list means a second call would duplicate the entries; here it runs
        // only from onCreate.
        wordList.add("1.默认聊天室3个");
        wordList.add("2.没有人数考试任务");
        wordList.add("3.可为新进会成员设置进会费");
        wordList.add("4.增加职位设置");
        wordList.add("5.宗亲会名称可修改");
        wordList.add("6.广告收益由原先的6(平台)+4(联谊会)增至5+5");
        wordList.add("7.货铺后续开通");
        wordList.add("8.由示例平台颁发**优秀荣誉证书");

        SimpleWordAdapter adapter = new SimpleWordAdapter(wordList);
        simpleWord.setAdapter(adapter);
    }


    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks fall through without uploading anything.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调，逐个上传
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked image is uploaded together with imageParams, from which
                    // submitUpgrade later reads the uploaded values. With selectionMode 1, the
                    // list holds a single pick.
                    for (LocalMedia media : selectList) {
                        String path = media.isCompressed() ? media.getRealPath() : media.getCompressPath();
                        PageUtils.getInstance().uploadImage(path, context, token, imageParams);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除注册
        EventBus.getDefault().unregister(this);
        // Releases the bound views. This must run only once, because the binding throws on a
        // second unbind.
        unbinder.unbind();
    }
}

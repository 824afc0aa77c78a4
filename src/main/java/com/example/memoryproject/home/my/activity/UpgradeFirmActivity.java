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

import com.blankj.utilcode.util.n;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.SimpleWordAdapter;
import com.example.memoryproject.model.WxPayEvent;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.PayUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import d.a.a.e_2;
import d.p.a.d.c_2;
import d.p.a.k.c.d_2;
import d.q.a.f_2;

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

    private Unbinder unbinder;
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


    private String token;
    private int managerId;

    private List<String> wordList = new ArrayList<>();

    private String orderSn;
    private final Map<String, String> imageParams = new HashMap<>();
    private final Map<String, Object> orderParams = new HashMap<>();

    private IWXAPI wxApi;

    @OnClick({R.id.ll_common_back,R.id.tv_common_save, R.id.user_head_icon, R.id.rl_submit_card_img})
    public void onClick(View view) {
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
                PageUtils.getInstance().setImageView(userHeadIcon);
                PictureSelector.create(UpgradeFirmActivity.this)
                        .h(PictureMimeType.q())
                        .c(AppConfig.getImageEngine())
                        .d(3)
                        .o(1)
                        .f(true)
                        .a(188);
                break;
            case R.id.rl_submit_card_img:
                /**
                 * 点击上传营业执照
                 */
                PageUtils.getInstance().setUploadKey("license");
                PageUtils.getInstance().setImageView(ivShowCard);

                PictureSelector.create(UpgradeFirmActivity.this)
                        .h(PictureMimeType.q())
                        .c(AppConfig.getImageEngine())
                        .d(3)
                        .o(1)
                        .f(true)
                        .a(188);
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
        unbinder = ButterKnife.bind(this);
        //注册实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //EventBus
        EventBus.c().m(this);
        initViews();
    }


    private void createPayOrder(int type) {
        d_2 postGetRequest = (d_2) ((d_2) d.p.a.a_2.l("https://api.example/api/Pay/pay_order").x(this)).s("token", token);
        ((d_2) postGetRequest.w("order_sn", orderSn)).w("pay_type", type == 1 ? "ali" : "wx").d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                if (jsonObject.v("code") == 200) {
                    if (type == 1) {
                        PayUtils.aliPay(UpgradeFirmActivity.this, jsonObject.z("data"), payHandler);
                    } else {
                        //微信支付
                        PayUtils.wxPay(jsonObject.y("data"), wxApi);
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
            if (msg.what == 1) {
                d.l.a.b.a.a_2 payResult = new d.l.a.b.a.a_2((Map<String, String>) msg.obj);
                f_2.c(payResult.a());
                String resultStatus = payResult.b();
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    queryOrderStatus(2);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        n.l("支付取消");
                    } else {
                        //支付失败
                        n.l("支付失败");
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
        d_2 orderStatus = (d_2) d.p.a.a_2.l("https://api.example/api/pay/orderStatus").x(this);
        orderStatus.s("token", token);
        orderStatus.w("order_sn", orderSn);
        orderStatus.v("status", 1);
        orderStatus.v("type", 3);
        orderStatus.v("pudou", 0);
        orderStatus.v("zf_fangshi", type);
        orderStatus.d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                if (jsonObject.v("code") == 200) {
                    n.l(jsonObject.z("data"));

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
        orderParams.put("user_name", etPhone.getText().toString());  //联系电话
        orderParams.put("site", etEmail.getText().toString());
        orderParams.put("user_legal", etClanOwner.getText().toString());  //法人
        orderParams.put("user_sfz", etPersonalName.getText().toString());  //法人身份证号
        orderParams.put("user_phone", etBankCard.getText().toString());  //银行卡信息
        orderParams.put("license", imageParams.get("license"));
        orderParams.put("avatar", imageParams.get("avatar"));
        //升级金额
        orderParams.put("money", 18000);

        d.a.a.a_2 jsonObject = d.a.a.a_2.i(d.a.a.a_2.q(orderParams));
        f_2.c(jsonObject.a());
        ((d_2) ((d_2) ((d_2) d.p.a.a_2.l("https://api.example/api/clan/updateType").x(this)).s("token", token)).B(jsonObject.toString())).d(new c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                f_2.c(response.a());
                e_2 jsonObject = d.a.a.a_2.i(response.a());
                if (jsonObject.v("code") == 200) {
                    orderSn = jsonObject.z("data");
                    showPayChooser();
                } else {
                    n.l(jsonObject.z("msg"));
                }
            }
        });
    }

    /**
     * 支付类型选择
     */
    private void showPayChooser() {
        new d.o.b.f_2.a_2(context)
                .i("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new int[]{R.mipmap.wx_icon, R.mipmap.zcb_icon},
                        new d.o.b.i.f_2() {
                            @Override
                            public void onSelect(int position, String text) {
                                createPayOrder(position);
                            }
                        })
                .H();
    }


    private void initViews() {
        context = this;
        //设定上方
        tvCommonSave.setText("下一步");
        tvCommonTitle.setText("升级企业版");

        token = SpUtils.getString(MyApp.a(), "token");
        managerId = SpUtils.getInt(MyApp.a(), "manager_id");

        //设置升级说明
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        simpleWord.setLayoutManager(layoutManager);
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调，逐个上传
                    List<LocalMedia> selectList = PictureSelector.f(data);
                    for (LocalMedia media : selectList) {
                        String path = media.C() ? media.y() : media.m();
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
        EventBus.c().o(this);
        unbinder.unbind();
    }
}

/*
 * Withdrawal step after ApplyFundsActivity: it receives the activity id and the description typed
 * there, then loads the bank card and maximum amount for that id. It shows the card's bank, tail
 * number, icon and limit. The user can swap the card through TqBankCardActivity, fill the amount
 * with the limit, and submit; a successful submit closes the screen. bankCard is the shared state:
 * loadBankCard replaces it, onActivityResult edits its number and type, and the total button and
 * submitWithdraw read it.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.model.TqBankCardBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

@SuppressLint("NonConstantResourceId")
public class ApplyFundsSecondActivity extends AppCompatActivity {

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.iv_card_icon)
    ImageView ivCardIcon;

    @BindView(R.id.et_price)
    EditText etPrice;

    @BindView(R.id.tv_need_get_money)
    TextView tvNeedGetMoney;

    private Context context;
    private Unbinder unbinder;
    private String token;
    private int pId;
    private String desc;

    /** Empty (no number, no limit) until a card loads or is picked. */
    private TqBankCardBean bankCard = new TqBankCardBean();

    /**
     * bankNames and bankIcons are parallel and indexed by yh_type minus one, so yh_type runs from
     * 1 to 4; for example yh_type 3 picks the third name and the third icon.
     */
    private  String[] bankNames = new String[]{"中国银行", "中国农业银行", "中国工商银行","中国建设银行"};
    private int[] bankIcons= new int[]{R.mipmap.tianqi_zgyh, R.mipmap.tianqi_zgnyyh, R.mipmap.tianqi_zhgsyh, R.mipmap.tianqi_zgjsyh};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_appply_funds_second);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This screen has no header action, so the save text is hidden.
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("提现");
        context = this;
        Intent intent = getIntent();
        pId = intent.getIntExtra("id",0);
        desc = intent.getStringExtra("desc");
        token = SpUtils.getString(MyApp.getContext(), "token");

        loadBankCard();
    }

    private void loadBankCard() {
        Request request = OkGo.get("https://test.backend.example/api/withdraw_deposit/selMoney");
        request.tag(this);
        request.headers("token", token);
        request.params("p_id", pId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject =JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                // On code 200 the whole bankCard is replaced, including the limit used by the
                // total button, even when no card number comes back.
                if (code == 200){
                    JSONObject data = jsonObject.getJSONObject("data");
                    bankCard = data.toJavaObject(TqBankCardBean.class);
                    // The card views and limit text are updated only when a card number is
                    // present; otherwise they keep their layout defaults.
                    if (!TextUtils.isEmpty(bankCard.getYh_num())){
                        tvBankName.setText(bankNames[bankCard.getYh_type()-1]);
                        // Only the tail of the card number, as returned by PageUtils, is shown
                        // after the prefix.
                        tvCardNum.setText("尾号"+PageUtils.getInstance().getTailNumber(bankCard.getYh_num()));
                        tvNeedGetMoney.setText("本次最高可申请"+bankCard.getMoney()+"元");
                        ivCardIcon.setImageResource(bankIcons[bankCard.getYh_type()-1]);
                    }
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when ll_click opens TqBankCardActivity.
        if (resultCode == RESULT_OK&& requestCode ==1){
            // Only number and type are taken from the picked card; the limit loaded earlier stays
            // in bankCard, so the limit text is not refreshed.
            String yhNum = data.getStringExtra("yh_num");
            int yhType = data.getIntExtra("yh_type",0);
            bankCard.setYh_num(yhNum);
            bankCard.setYh_type(yhType);
            tvBankName.setText(bankNames[bankCard.getYh_type()-1]);
            ivCardIcon.setImageResource(bankIcons[bankCard.getYh_type()-1]);
            tvCardNum.setText("尾号"+PageUtils.getInstance().getTailNumber(bankCard.getYh_num()));
        }
    }

    @OnClick({R.id.ll_common_back,R.id.btn_sure,R.id.ll_click,R.id.tv_total})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_total:
                // Copies the limit from the loaded card into the amount field; before a successful
                // load the value comes from the empty bankCard.
                etPrice.setText(bankCard.getMoney());
                break;
            case R.id.btn_sure:
                submitWithdraw();
                break;
            case R.id.ll_click:
                // The picker's answer arrives in onActivityResult, which updates bankCard without
                // reloading from the server.
                startActivityForResult(new Intent(context, TqBankCardActivity.class), 1);
                break;
        }
    }

    /**
     * Sends the amount exactly as typed, the card number held in bankCard and the description.
     * w_type is always 1 here. With no card number yet it asks for a card instead.
     */
    private void submitWithdraw() {
        if (TextUtils.isEmpty(bankCard.getYh_num())) {
            ToastUtils.showShort("请先选择银行卡");
            return;
        }
        Request  request = OkGo.post("https://test.backend.example/api/withdraw_deposit/addWithdrawDeposit");
        request.tag(this);
        request.headers("token", token);
        request.params("p_id", pId);
        request.params("yh_num", bankCard.getYh_num());
        request.params("money", etPrice.getText().toString());
        request.params("content",desc );
        request.params("w_type", 1);
        // On code 200 the data field holds the text shown to the user and the screen closes;
        // otherwise the msg field is shown and the user can correct and resend.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject =JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200){
                    ToastUtils.showShort(jsonObject.getString("data"));
                    finish();
                }else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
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
}

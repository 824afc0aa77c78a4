/*
 * Runs a withdrawal form in three steps: loadBalance fetches the wallet balance on create, the
 * bank row starts TqBankCardActivity for a result that fills yhNum, and submitWithdraw checks the
 * typed amount before posting it. The steps share state through fields: balance comes from the
 * wallet request, yhNum from the card picker, and the token is read once. The tv_total button
 * copies the balance into the amount box.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 提现: a withdrawal from the wallet to a bank card chosen in TqBankCardActivity. The amount is
 * checked against the wallet's balance as the clan's withdraw dialog checks it, then sent to the
 * backend's withdrawal route with w_type 3 (the wallet) and p_id the signed-in user.
 */
public class WithdrawActivity extends AppCompatActivity {

    /**
     * Indexed by yh_type minus one, in the same order that the add-card popup uses.
     */
    private static final String[] BANK_NAMES = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行"};

    private TextView tvBankName;
    private TextView tvBalance;
    private EditText etPrice;
    private String token;
    /**
     * Kept as the server's text; null until the wallet request succeeds, and while it is null
     * submitting is refused.
     */
    private String balance;
    private String yhNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        StatusBarUtils.setStatusBar(this);
        ((TextView) findViewById(R.id.tv_common_title)).setText("提现");
        findViewById(R.id.tv_common_save).setVisibility(android.view.View.GONE);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBalance = findViewById(R.id.tv_balance);
        etPrice = findViewById(R.id.et_price);
        token = SpUtils.getString(MyApp.getContext(), "token");
        findViewById(R.id.ll_common_back).setOnClickListener(v -> finish());
        // Request code 1 is what onActivityResult checks to tie the result back to this pick.
        findViewById(R.id.ll_click).setOnClickListener(v -> startActivityForResult(new Intent(this, TqBankCardActivity.class), 1));
        findViewById(R.id.tv_total).setOnClickListener(v -> etPrice.setText(balance));
        findViewById(R.id.btn_sure).setOnClickListener(v -> submitWithdraw());
        loadBalance();
    }

    private void loadBalance() {
        OkGo.<String>get("https://backend.example/api/wallet/selInfo")
                .tag(this)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            // Shown as returned, e.g. "可提现12.50元" when money is "12.50".
                            balance = json.getJSONObject("data").getString("money");
                            tvBalance.setText("可提现" + balance + "元");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps any card that was chosen earlier.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            yhNum = data.getStringExtra("yh_num");
            int yhType = data.getIntExtra("yh_type", 0);
            // A missing or out-of-range type falls back to the generic 银行卡; e.g. yh_type 4 gives
            // 中国建设银行.
            String bankName = yhType >= 1 && yhType <= BANK_NAMES.length ? BANK_NAMES[yhType - 1] : "银行卡";
            // The label is the bank's name plus the tail of the card number as PageUtils derives
            // it.
            tvBankName.setText(bankName + "(" + PageUtils.getInstance().getTailNumber(yhNum) + ")");
        }
    }

    /** The checks of the clan's withdraw dialog, in its order; the amount is sent as typed. */
    private void submitWithdraw() {
        // The trimmed text is both what gets checked and what gets posted, so " 10 " goes out as
        // "10".
        String money = etPrice.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Text that is no number, such as a lone ".", is taken as no amount.
            amount = 0;
        }
        // The checks run in this order and stop at the first failure: empty, over the balance (or
        // balance not loaded), zero, no card chosen.
        if (money.isEmpty()) {
            ToastUtils.showShort("请填写金额");
        } else if (balance == null || amount > Double.parseDouble(balance)) {
            ToastUtils.showShort("提现金额不能大于钱包金额");
        } else if (amount == 0) {
            ToastUtils.showShort("请勿乱填");
        } else if (TextUtils.isEmpty(yhNum)) {
            ToastUtils.showShort("请先选择银行卡");
        } else {
            // Posted as form params: p_id is the stored user id, money is the typed text rather
            // than the parsed double, and content is empty.
            OkGo.<String>post("https://backend.example/api/withdraw_deposit/addWithdrawDeposit")
                    .tag(this)
                    .headers("token", token)
                    .params("p_id", SpUtils.getInt(MyApp.getContext(), "current_user_id"))
                    .params("yh_num", yhNum)
                    .params("money", money)
                    .params("content", "")
                    .params("w_type", 3)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject json = JSON.parseObject(response.body());
                            // On success the screen closes; otherwise the server's msg is shown
                            // and the form stays filled in.
                            if (json.getIntValue("code") == 200) {
                                ToastUtils.showShort("已提交您的提现申请");
                                finish();
                            } else {
                                ToastUtils.showShort(json.getString("msg"));
                            }
                        }
                    });
        }
    }
}

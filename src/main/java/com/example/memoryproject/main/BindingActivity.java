/*
 * Binds a phone number to the account in two server calls. A binding_huoqu click posts the number
 * to sendPhone and stores the returned data string as session_id. A binding_wancheng click then
 * posts the number, the code and that stored session_id to bdPhone, and opens HomeActivity when
 * the reply code is 200. Both requests send the token from the launching intent as a header. A
 * handler-driven countdown on binding_huoqu blocks a second code request for about a minute.
 */
package com.example.memoryproject.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.HomeActivity;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.binding_phone)
    EditText mBindingPhone;
    @BindView(R.id.binding_code)
    EditText binding_code;
    @BindView(R.id.binding_huoqu)
    TextView binding_huoqu;
    @BindView(R.id.binding_wancheng)
    TextView mBindingWancheng;
    @BindView(R.id.binging_brack)
    ImageView mBingingBrack;
    /**
     * Snapshots of the two inputs, taken on each binding_wancheng click.
     */
    private String phone, code;
    /**
     * Set once in initHints from the launching intent's token extra and sent as a header on both
     * requests; it is null if the extra is absent.
     */
    private String token;
    /**
     * 60 means idle; any lower value means a countdown is running, and the binding_huoqu click
     * then refuses a new request.
     */
    private int countdownSeconds = 60;

    /**
     * Ticks once a second on the main thread. Trace: the first message turns 60 into 59, and at 1
     * it shows 0 and posts once more. That last message finds 0, restores the label and resets to
     * 60, so requests are blocked for about 60 seconds.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds > 0) {
                countdownSeconds--;
                binding_huoqu.setText(countdownSeconds + "秒再获取");
                countdownHandler.sendEmptyMessageDelayed(0, 1000); // Continue countdown
            } else if (countdownSeconds <= 0) {
                binding_huoqu.setText("获取验证码");
                countdownSeconds = 60; // Reset countdown
            }
        }
    };

    private void initHints() {
        SpannableString spannableString = new SpannableString("请输入手机号");
        // With true the size is in dip, so both hints are 14dp whatever text size the EditText
        // uses.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBindingPhone.setHint(new SpannedString(spannableString));
        SpannableString spannableString1 = new SpannableString("请输入验证码");
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(14, true);
        spannableString1.setSpan(absoluteSizeSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding_code.setHint(new SpannedString(spannableString1));
        // The token is read here, so initHints must run before any click sends a request.
        Intent intent = getIntent();
        this.token = intent.getStringExtra("token");
    }

    /**
     * Shows the starting value, then sends the first message at once, so the first decrement comes
     * without a one-second wait.
     */
    private void startCountdown() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding_huoqu.setText(countdownSeconds + "");
                countdownHandler.sendEmptyMessage(0); // Start countdown
            }
        });
    }

    public boolean isPhoneValid(String phone) {
        // Matches exactly eleven digits: a three-digit prefix from the listed sets, then eight
        // digits. Example: 13812345678 matches as 138 plus 12345678, but 12012345678 fails because
        // no set begins with 12.
        String regex = "^(13[0-9]|15([0-3]|[5-9])|14[5,7,9]|17[1,3,5,6,7,8]|18[0-9])\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        /* 判断手机号是否正确 */
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    @Override
    @OnClick({R.id.binding_huoqu, R.id.binding_wancheng, R.id.binging_brack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_huoqu:
                // Any value below 60 means a countdown is already running.
                if (countdownSeconds < 60) {
                    Toast.makeText(this, "不能重复发送验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts only for a number that matches the pattern, but the request
                // below is sent for any non-empty text.
                boolean valid = isPhoneValid(mBindingPhone.getText().toString());
                if (valid) {
                    startCountdown();
                }
                if (!TextUtils.isEmpty(mBindingPhone.getText().toString())) {
                    Request request = OkGo.post("https://test.app.example/api/phone/sendPhone");
                    request.tag(this);
                    request.headers("token", token);
                    request.params("phone", mBindingPhone.getText().toString());
                    request.execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            Toast.makeText(BindingActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The data field is stored as session_id for the binding_wancheng
                                // request. On a JSON error nothing is stored, but the success
                                // toast still shows.
                                String sessionId = jsonObject.getString("data");
                                SpUtils.putString(MyApp.getContext(), "session_id", sessionId);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(BindingActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.binding_wancheng:
                code = binding_code.getText().toString();
                phone = mBindingPhone.getText().toString();
                // Only a non-empty 11-character number with a non-empty code is submitted;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(code)) {

                    // Uses whatever session_id was last stored under that key.
                    String session_id = SpUtils.getString(MyApp.getContext(), "session_id");
                    Request request = OkGo.post("https://test.app.example/api/phone/bdPhone");
                    request.tag(this);
                    request.headers("token", token);
                    request.params("session_id", session_id);
                    request.params("phone", phone);
                    request.params("yzm", code);
                    request.execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                // Only reply code 200 opens HomeActivity, and other codes are
                                // ignored without a message. This activity is not finished in
                                // either case.
                                if (code == 200) {
                                    startActivity(new Intent(BindingActivity.this, HomeActivity.class));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Shown for any failure reported through onError, whatever its cause.
                            Toast.makeText(BindingActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                break;
            case R.id.binging_brack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinding);
        // Must come before initHints, which uses the bound EditText fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initHints();
    }
}

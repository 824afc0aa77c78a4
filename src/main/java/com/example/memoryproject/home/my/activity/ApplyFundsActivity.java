/*
 * First step of asking for activity funds: it reads the activity id from the launching intent and
 * a stored token, then fetches the activity's total amount and shows it. The request is tagged
 * with the activity so onDestroy can cancel it before the views are unbound. The next action
 * passes the id and the typed description on to ApplyFundsSecondActivity and closes this screen.
 * The history link opens HistoryActivity for the same id.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.model.MembershipFeeBean;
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
public class ApplyFundsActivity extends AppCompatActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.et_desc)
    EditText et_desc;


    private Context context;
    private Unbinder unbinder;
    private String token;
    /**
     * Comes from the id extra, 0 when the launcher supplied none; it is sent unchanged to the
     * server and to both follow-up screens.
     */
    private int activityId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_funds);
        StatusBarUtils.setStatusBar(this);

        unbinder = ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        tv_common_save.setText("下一步");
        tv_common_title.setText("申请活动经费");
        ivCommonBack.setImageResource(R.mipmap.white_back);
        tv_common_title.setTextColor(Color.WHITE);
        tv_common_save.setTextColor(Color.WHITE);
        // onClick builds its intents from context, so initData must have run before any click is
        // handled.
        context = this;
        Intent intent = getIntent();
        activityId = intent.getIntExtra("id", 0);
        // The token must be read before requestTotalMoney, which sends it as a header.
        token = SpUtils.getString(MyApp.getContext(), "token");
        requestTotalMoney();

    }

    private void requestTotalMoney() {
        Request  request = OkGo.get("https://test.backend.example/api/activity/moneyZong");
        request.tag(this);

        request.headers("token", token);

        request.params("id", activityId);

        // Only a JSON body whose code is 200 updates the screen, taking the total from
        // data.zong_money; any other code leaves the amount text as it was.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code == 200){
                    MembershipFeeBean membershipFeeBean = jsonObject.getJSONObject("data").toJavaObject(MembershipFeeBean.class);
                    tv_total_money.setText(membershipFeeBean.getZong_money());
                }
            }
        });
    }

    @OnClick({R.id.ll_common_back,R.id.tv_common_save,R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                Intent  intent = new Intent(context, ApplyFundsSecondActivity.class);
                intent.putExtra("id", activityId);
                intent.putExtra("desc", et_desc.getText().toString());
                startActivity(intent);
                // Finishing here means pressing back on the second step does not return to this
                // screen.
                finish();
                break;
            case R.id.tv_history:
                Intent  historyIntent = new Intent(context, HistoryActivity.class);
                historyIntent.putExtra("id", activityId);
                startActivity(historyIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}

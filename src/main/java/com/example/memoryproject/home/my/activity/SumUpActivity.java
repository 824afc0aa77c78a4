/*
 * Shows fee totals for one activity. onCreate binds the views and calls initView, which reads the
 * activity id from the launching Intent and the stored token, then calls loadSummary. loadSummary
 * fetches the totals from the server and writes them into five text views. The request is tagged
 * with this activity so that onDestroy can cancel it before unbind clears the view fields. The
 * back button closes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

@SuppressLint("NonConstantResourceId")
public class SumUpActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    @BindView(R.id.hf_rs)
    TextView hf_rs;
    @BindView(R.id.hf_money)
    TextView hf_money;
    @BindView(R.id.hf_allmoney)
    TextView hf_allmoney;
    @BindView(R.id.hf_ptmoney)
    TextView hf_ptmoney;
    @BindView(R.id.hf_zkxmoney)
    TextView hf_zkxmoney;

    private int activityId;
    private String token;

    private Unbinder unbinder;

    private void initView() {
        // Falls back to 0 when the Intent has no "id" extra, and the request is still sent with
        // that value.
        activityId = getIntent().getIntExtra("id", 0);
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("会费汇总");
        // Read before loadSummary runs, because that method sends it as the request header.
        token = SpUtils.getString(MyApp.getContext(), "token");
        loadSummary();
    }

    private void loadSummary() {
        String url = "https://api.server.example/api/activity/moneyZong";

        OkGo.<String>get(url)
                .tag(this)
                .headers("token", token)
                .params("id", activityId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Logger.d(body);
                        JSONObject json = JSON.parseObject(body);
                        // Only a reply whose "code" is 200 changes the views; with any other code
                        // they keep the text the layout gave them.
                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            // The "data" object is mapped onto MembershipFeeBean by field name,
                            // and each value is shown with a unit appended, e.g. a count of 12
                            // becomes "12人".
                            MembershipFeeBean membershipFeeBean = data.toJavaObject(MembershipFeeBean.class);
                            hf_rs.setText(membershipFeeBean.getRen_num() + "人");
                            hf_money.setText(membershipFeeBean.getRen_money() + "元");
                            hf_allmoney.setText(membershipFeeBean.getZong_money() + "元");
                            hf_ptmoney.setText(membershipFeeBean.getPt_money() + "元");
                            hf_zkxmoney.setText(membershipFeeBean.getKx_money() + "元");
                        }
                    }
                });
    }

    @OnClick(R.id.ll_common_back)
    public void onClick(View v) {
        // The annotation binds this handler to ll_common_back alone, so the id check always
        // matches.
        if (v.getId() == R.id.ll_common_back) finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_sum_up);
        // Must follow setContentView, so the binding can find the views, and come before initView,
        // which uses them.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers still on their way would reach the views that unbind clears.
        OkGo.getInstance().cancelTag(this);
        // Nulls the bound view fields; the binding throws IllegalStateException if unbind is
        // called a second time.
        unbinder.unbind();
    }
}

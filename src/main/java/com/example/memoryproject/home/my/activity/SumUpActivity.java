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

import d.a.a.e_2;
import d.p.a.d.c_2;
import d.p.a.j.d_2;
import d.q.a.f_2;

/**
 * Lint's check on resource IDs used as constants is suppressed because onClick compares R.id
 * values directly.
 */
@SuppressLint("NonConstantResourceId")
public class SumUpActivity extends AppCompatActivity {

    @BindView
    TextView tv_common_title;
    @BindView
    TextView tv_common_save;

    @BindView
    TextView hf_rs;
    @BindView
    TextView hf_money;
    @BindView
    TextView hf_allmoney;
    @BindView
    TextView hf_ptmoney;
    @BindView
    TextView hf_zkxmoney;

    private int activityId;
    private String token;

    private Unbinder unbinder;

    /**
     * A missing "id" extra falls back to 0, and that 0 is still sent as the activity id. The save
     * button is hidden because this screen only shows totals.
     */
    private void initView() {
        activityId = getIntent().getIntExtra("id", 0);
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("会费汇总");
        token = SpUtils.getString(MyApp.getContext(), "token");
        loadSummary();
    }

    /**
     * Fetches the fee totals for activityId. The views change only when the response code is 200;
     * any other code leaves the text views as they were.
     */
    private void loadSummary() {
        String url = "https://api.server.example/api/activity/moneyZong";

        d.p.a.a_2.<String>a(url)
                .x(this)
                .s("token", token)
                .v("id", activityId)
                .d(new c_2() {
                    @Override
                    public void c(d_2<String> response) {
                        String body = response.a();
                        f_2.c(body);
                        e_2 json = d.a.a.a_2.i(body);
                        if (json.v("code") == 200) {
                            e_2 data = json.y("data");
                            MembershipFeeBean membershipFeeBean = data.t(MembershipFeeBean.class);
                            // Counts get the suffix 人 (people) and amounts get 元 (yuan), so a
                            // count of 12 shows as "12人".
                            hf_rs.setText(membershipFeeBean.getRen_num() + "人");
                            hf_money.setText(membershipFeeBean.getRen_money() + "元");
                            hf_allmoney.setText(membershipFeeBean.getZong_money() + "元");
                            hf_ptmoney.setText(membershipFeeBean.getPt_money() + "元");
                            hf_zkxmoney.setText(membershipFeeBean.getKx_money() + "元");
                        }
                    }
                });
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.ll_common_back) finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_sum_up);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * unbind throws if it is called twice, so it must run exactly once for the bind made in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

/*
 * Shows the signed-in user's nickname and mobile number on the account and security screen.
 * onCreate inflates the layout, binds the annotated views and calls initView. initView starts a
 * GET request that carries the stored token and hides the save action. The response callback fills
 * the two text views only when the JSON code is 200. The back row closes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.bean.ZHAQBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AccountSecurityActivity extends AppCompatActivity {


    /**
     * Bound by ButterKnife.bind in onCreate, so these are null before that call and must not be
     * touched earlier.
     */
    @BindView(R.id.security_name)
    TextView security_name;
    @BindView(R.id.security_phone)
    TextView security_phone;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    /**
     * Read when the instance is constructed, before onCreate, so requests use the value stored at
     * that moment for the life of this screen.
     */
    private String token = SpUtils.getString(MyApp.getContext(), "token");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        StatusBarUtils.setStatusBar(this);
        // Must come after setContentView, because binding looks the ids up in the inflated layout,
        // and initView uses these fields right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The request runs asynchronously, so the save button is hidden and the title set before
        // any answer arrives.
        loadUserInfo();
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("账户与安全");
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        Request request = OkGo.get("https://server.example/api/user/selNamephone");
        // Tags the request with this activity, the key OkGo uses to cancel requests by tag.
        request.tag(this);
        request.headers("token",token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // For any other code the two text views keep their layout text. For 200, the
                // "data" object is mapped onto ZHAQBean.DataBean.
                if (jsonObject.getIntValue("code") ==200) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    ZHAQBean.DataBean data = jsonData.toJavaObject(ZHAQBean.DataBean.class);
                    String nickname = data.getNickname();
                    security_name.setText(nickname);
                    String mobile = data.getMobile();
                    security_phone.setText(mobile);
                }
            }
        });
    }

    @OnClick({R.id.ll_common_back})
    public void onClck(View view){
        // Only the back row is routed here, and its click ends the activity.
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
        }
    }




}

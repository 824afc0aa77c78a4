/*
 * Lets the user type a new clan introduction and submit it. Tapping edit_wc posts the text with
 * the stored token and manager_id, and the screen closes once the response parses as JSON,
 * whatever code it carries; tapping the back row closes it without sending.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

//简介编辑
@SuppressLint("NonConstantResourceId")
public class BriefEditActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.edit_wc)
    TextView edit_wc;
    /**
     * Loaded in initData from stored preferences and sent as the token header.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_brief_edit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        // The shared title bar's save text is hidden; edit_wc is the submit control.
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("简介编辑");

    }

    /**
     * ButterKnife routes taps on both ids here; implementing View.OnClickListener also lets this
     * method serve directly as a listener.
     */
    @OnClick({R.id.edit_wc, R.id.ll_common_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.edit_wc:
                // The clan id is the one the management hub stored under "manager_id". The text is sent as typed,
                // and an empty string is allowed.
                int id = SpUtils.getInt(MyApp.getContext(), "manager_id");
                Request request = OkGo.post("https://test.app.example/api/clan/editIntro")
                        .tag(this)
                        .headers("token", token)
                        .params("id", id)
                        .params("clan_intro", edit_content.getText().toString());

                // Only onSuccess is handled, so a failed request leaves the screen open with no
                // message.
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        try {
                            // A body that is not JSON throws here and is only logged, so the
                            // screen stays open.
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            Log.e("简介编辑", jsonObject.toString());
                            // The screen closes on any parseable reply; the code field is not
                            // checked.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                });

        }
    }
}

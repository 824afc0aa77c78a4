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

import d.p.a.k.c.d_2;

import org.json.JSONException;
import org.json.JSONObject;

//简介编辑
@SuppressLint("NonConstantResourceId")
public class BriefEditActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView
    LinearLayout llCommonBack;
    @BindView
    TextView tvCommonTitle;
    @BindView
    TextView tvCommonSave;
    @BindView
    RelativeLayout rlCommon;
    @BindView
    ImageView ivSelectGroup;
    @BindView
    ImageView ivCommonBack;
    @BindView
    EditText edit_content;
    @BindView
    TextView edit_wc;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_brief_edit);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The token must be read here, before any click, because edit_wc sends it.
     */
    private void initData() {
        token = SpUtils.getString(MyApp.getContext(), "token");
        tvCommonSave.setVisibility(View.GONE);
        tvCommonTitle.setText("简介编辑");

    }

    /**
     * ll_common_back closes the screen. edit_wc submits the edited text as the clan intro.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.edit_wc:
                // The clan id comes from preferences saved elsewhere. The text is sent as typed,
                // and an empty string is allowed.
                int id = SpUtils.getInt(MyApp.getContext(), "clan_id");
                d_2 deleteRequest = (d_2) d.p.a.a_2.l("https://test.app.example/api/clan/editIntro")
                        .x(this)
                        .s("token", token)
                        .v("id", id)
                        .w("clan_intro", edit_content.getText().toString());

                deleteRequest.d(new d.p.a.d.c_2() {
                    @Override
                    public void c(d.p.a.j.d_2<String> stringResponse) {
                        // The screen closes once the response parses as a JSON object, whatever
                        // that object contains. A response that cannot be parsed leaves the screen
                        // open.
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.a());
                            Log.e("简介编辑", jsonObject.toString());
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                });

        }
    }
}

/*
 * Lets the signed-in user view and edit a profile record. onCreate binds the views and calls
 * initData, which reads the stored token and starts loadUserInfo to fill the form from the selMsg
 * endpoint. Picker clicks and the add button change the shown text, and a trip to PrivacyActivity
 * sets privacy and privacyMoney through onActivityResult. saveInfo reads every field back from the
 * views, maps the picker texts to integer codes, and posts the shared params map to addMsg. On a
 * 200 code it drops the stored wrapId and closes the screen, so whatever the views show is what
 * gets sent.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.bean.UserInfo;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class EditDataActivity extends AppCompatActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until then, so every method
     * below that touches them runs only after binding.
     */
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.info_description)
    TextView info_description;
    @BindView(R.id.et_first_name)
    EditText etFirstName;//姓
    @BindView(R.id.et_second_name)
    EditText etSecondName;//名
    @BindView(R.id.et_zibei)
    EditText etZibei;//字辈
    @BindView(R.id.tv_sex)
    RelativeLayout tvSex;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.tv_hunyin)
    RelativeLayout tvHunyin;
    @BindView(R.id.tv_hunyin1)
    TextView tvHunyin1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_jiguan)
    EditText etJiguan;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    /**
     * The rank the add button shows next: 1, or the one after the loaded pai_hang.
     */
    private int orderCount = 1;
    /**
     * Session token read in initData and sent as the token header on both requests.
     */
    private String token;
    /**
     * Request body built up across saves: initData creates it with name_auth 0, and saveInfo
     * overwrites the other keys on each call; because the map lives as long as the activity, an id
     * put once stays for any later save.
     */
    private Map<String, Object> params;
    /**
     * Privacy choice sent on save; these defaults apply unless PrivacyActivity returns RESULT_OK.
     */
    private String privacyMoney = "0";
    private int privacy = 2;
    /**
     * Set to this in initData and passed to the date picker.
     */
    private Context context;

    /**
     * Fetches the user's record and copies it into the form through UserInfo. When code is not 200
     * the callback does nothing, so the views keep their layout text. Example: pai_hang 3 shows
     * "3" in tvOrder and sets orderCount to 4, so the next add click shows 4.
     */
    private void loadUserInfo() {
        PostRequest<String> request = OkGo.post("https://test.server.example/api/Genealogy/selMsg");
        request.tag(this);
        request.headers("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObj = JSON.parseObject(response.body());
                if (jsonObj.getIntValue("code") == 200) {
                    JSONObject jsonObjData = jsonObj.getJSONObject("data");
                    UserInfo userInfo = new UserInfo(
                            jsonObjData.getIntValue("id"),
                            jsonObjData.getString("uname"),
                            jsonObjData.getString("xing"),
                            jsonObjData.getString("shengri"),
                            jsonObjData.getString("zi_bei"),
                            jsonObjData.getIntValue("sex"),
                            jsonObjData.getIntValue("jie_hun"),
                            jsonObjData.getString("ji_guan"),
                            jsonObjData.getString("phone"),
                            jsonObjData.getIntValue("name_auth"),
                            jsonObjData.getString("nhom"),
                            jsonObjData.getString("content"),
                            jsonObjData.getString("money"),
                            jsonObjData.getIntValue("chakan_status"),
                            jsonObjData.getIntValue("pai_hang")
                    );
                    etFirstName.setText(userInfo.getXing());
                    etSecondName.setText(userInfo.getUname());
                    etZibei.setText(userInfo.getZi_bei());
                    tvOrder.setText(userInfo.getPai_hang() + "");
                    orderCount = userInfo.getPai_hang() + 1;
                    date1.setText(userInfo.getShengri());
                    // Any sex other than 1 shows "女" and any jie_hun other than 2 shows "已婚";
                    // saveInfo maps these texts back, so a load followed by a save keeps the
                    // values 1 and 2 unchanged.
                    tvSex1.setText(userInfo.getSex() == 1 ? "男" : "女");
                    tvHunyin1.setText(userInfo.getJie_hun() == 2 ? "未婚" : "已婚");
                    etPhone.setText(userInfo.getPhone());
                    etJiguan.setText(userInfo.getJi_guan());
                    etAddress.setText(userInfo.getNhom());
                    info_description.setText(userInfo.getContent());
                }
            }
        });
    }

    /**
     * The token must be read before loadUserInfo because it goes into the header, and params must
     * exist before saveInfo adds to it.
     */
    private void initData() {
        context = this;
        // Lets the description wrap over several lines, starting at the top, instead of scrolling
        // sideways on one line.
        info_description.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        info_description.setGravity(Gravity.TOP);
        info_description.setSingleLine(false);
        info_description.setHorizontallyScrolling(false);
        EditDataActivity.this.getSharedPreferences("token_info", MODE_PRIVATE);
        token = SpUtils.getString(MyApp.getContext(), "token");
        params = new HashMap<>();
        params.put("name_auth", 0);
        loadUserInfo();
    }

    /**
     * Handles every bound click, choosing the action by view id; the binding class wires each
     * listed id to this method.
     */
    @OnClick({R.id.info_save, R.id.date, R.id.tv_sex, R.id.tv_hunyin, R.id.ll_back_wrap, R.id.tv_privacy, R.id.iv_add_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_save:
                saveInfo();
                break;
            case R.id.date:
                PageUtils.getInstance().selectDate(date1, context);
                break;
            case R.id.tv_sex:
                // The picked text itself is stored and the list position is ignored; saveInfo
                // later sends 1 for "男" and 2 for anything else.
                new XPopup.Builder(this)
                        .asCenterList("请选择一项", new String[]{"男", "女"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Logger.d(text);
                                tvSex1.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.tv_hunyin:
                // Same scheme: saveInfo sends 2 for "未婚" and 1 for anything else.
                new XPopup.Builder(this)
                        .asCenterList("请选择一项", new String[]{"已婚", "未婚"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Logger.d(text);
                                tvHunyin1.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.ll_back_wrap:
                finish();
                break;
            case R.id.tv_privacy:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, PrivacyActivity.class), 1);
                break;
            case R.id.iv_add_order:
                // shows the current value, then advances the counter
                int currentOrder = orderCount++;
                tvOrder.setText(currentOrder + "");
                break;
        }
    }

    /**
     * Accepts only the privacy screen's result with RESULT_OK, so a cancel keeps the previous
     * values; a missing privacy extra falls back to 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            privacyMoney = data.getStringExtra("privacy_money");
            privacy = data.getIntExtra("privacy", 2);
        }
    }

    /**
     * Text fields are sent as typed, pai_hang as the text of tvOrder rather than orderCount, and
     * sex and jie_hun as integer codes, together with the privacy values from onActivityResult.
     */
    private void saveInfo() {
        // The body carries an id only when an earlier screen stored wrapId.
        if (SpUtils.contains(this, "wrapId")) {
            String wrapId = SpUtils.getString(this, "wrapId");
            params.put("id", wrapId);
        }
        String firstName = etFirstName.getText().toString();
        String secondName = etSecondName.getText().toString();
        String zibei = etZibei.getText().toString();
        String order = tvOrder.getText().toString();
        String birthday = date1.getText().toString();
        String sex = tvSex1.getText().toString();
        String hunyin = tvHunyin1.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String jiguan = etJiguan.getText().toString();
        String info = info_description.getText().toString();
        params.put("xing", firstName);
        params.put("uname", secondName);
        params.put("zi_bei", zibei);
        params.put("shengri", birthday);
        params.put("sex", TextUtils.equals(sex, "男") ? 1 : 2);
        params.put("phone", phone);
        params.put("pai_hang", order);
        params.put("jie_hun", TextUtils.equals(hunyin, "未婚") ? 2 : 1);
        params.put("ji_guan", jiguan);
        params.put("nhom", address);
        params.put("content", info);
        params.put("privacy", privacy);
        params.put("privacy_money", privacyMoney);
        // Serialising the map and parsing it back yields a JSONObject whose string form becomes
        // the JSON request body.
        JSONObject obj = JSON.parseObject(
                JSON.toJSONString(params)
        );
        PostRequest<String> request = OkGo.post("https://test.server.example/api/Genealogy/addMsg");
        request.tag(this);
        request.headers("token", token);
        request.upJson(obj.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject jsonObj = JSON.parseObject(response.body());
                // wrapId is removed only on success, so after a failed save it remains for the
                // next attempt and the screen stays open.
                if (jsonObj.getIntValue("code") == 200) {
                    SpUtils.remove(MyApp.getContext(), "wrapId");
                    finish();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in that
        // layout, and binding must come before initData, which uses info_description.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initData();
    }
}

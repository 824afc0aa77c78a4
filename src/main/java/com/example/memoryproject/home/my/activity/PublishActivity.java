/*
 * Builds and submits an event form. The user fills text fields, picks four times through
 * PageUtils' time picker, and writes rich-text content using a six-button formatting toolbar. On
 * publish, every value is read from its view, turned into a JSON body together with the stored
 * manager id, and posted with the stored token. A response code of 200 shows a toast and closes
 * the screen; any other code shows the server's msg. ButterKnife must bind the views in onCreate
 * before initView reads them, and onDestroy releases the binding.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.EditToolAdapter;
import com.example.memoryproject.model.ChooseDialogData;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.rex.editor.view.RichEditorNew;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends AppCompatActivity {

    @BindView(R.id.richEditor)
    RichEditorNew richEditor;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rv_btn_group)
    RecyclerView rvBtnGroup;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.tv_begin_sign)
    TextView tv_begin_sign;
    @BindView(R.id.tv_stop_sign)
    TextView tv_stop_sign;
    @BindView(R.id.tv_begin_activity)
    TextView tv_begin_activity;
    @BindView(R.id.tv_stop_activity)
    TextView tv_stop_activity;
    @BindView(R.id.et_address_act)
    EditText et_address_act;
    @BindView(R.id.et_price_act)
    EditText et_price_act;
    @BindView(R.id.et_cjrs)
    EditText et_cjrs;
    /**
     * Toolbar entries. Each one carries a flag, and the click handler switches on that flag, not
     * on the grid position.
     */
    private List<ChooseDialogData> toolItems = new ArrayList<>();
    private Unbinder unbinder;
    private EditToolAdapter toolAdapter;
    /**
     * Font size applied on the first press of the size button. After that, presses alternate
     * between this value and 2.
     */
    private int defaultFontSize = 3;
    /**
     * Tells the next size press which size to apply: true means defaultFontSize, false means 2.
     */
    private boolean useDefaultFontSize = true;
    private String token;
    private Context context;
    private int managerId;
    /**
     * Kept as a field, so each submit overwrites the same ten keys in one map instead of building
     * a new one.
     */
    private Map<String, Object> params = new HashMap<>();

    //发布活动
    private void submitActivity() {
        //创建JSON请求体
        params.put("clan_id", managerId);
        // Each value is the raw text of its view, with no trimming or checking, so money and
        // ren_num_xz go to the server as strings.
        params.put("title", et_activity_name.getText().toString());
        params.put("site", et_address_act.getText().toString());
        params.put("money", et_price_act.getText().toString());
        params.put("b_create_time", tv_begin_sign.getText().toString());
        params.put("b_stop_time", tv_stop_sign.getText().toString());
        params.put("create_time", tv_begin_activity.getText().toString());
        params.put("stop_time", tv_stop_activity.getText().toString());
        params.put("ren_num_xz", et_cjrs.getText().toString());
        // The content field carries the editor's HTML markup, not plain text.
        params.put("content", richEditor.getHtml());
        // Serialising the map and parsing it back gives a fastjson object whose string form
        // becomes the request body and is logged just below.
        final JSON jsonObject = JSON.parseObject(JSON.toJSONString(params));
        Logger.d(jsonObject.toJSONString());

        // Tagging with this activity lets OkGo match or cancel the request by that tag.
        Request request = OkGo.post("https://backend.example/api/activity/activityAdd");
        request.tag(this);
        //设置参数和head
        ((PostRequest) request.headers("token", token)).upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());
                        // The result comes only from the body's code field, so an HTTP success
                        // with any other code counts as failure and keeps the screen open.
                        if (json.getIntValue("code") == 200) {
                            ToastUtils.showShort("添加成功");
                            finish();
                        } else {
                            ToastUtils.showShort(json.getString("msg"));
                        }
                    }
                });
    }


    private void initView() {
        // Kept so the click handler can pass an activity context to the time picker.
        context = this;
        // Both values are read from shared preferences through the application context. managerId
        // is sent as clan_id on every submit.
        token = SpUtils.getString(MyApp.getContext(), "token");
        managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        tvCommonSave.setText("发布");
        tvCommonTitle.setText("发布活动");
        richEditor.setHint("请输入内容");
        richEditor.setPadding(10, 10, 10, 10);
        // Six spans for six toolbar items, so all the buttons fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rvBtnGroup.setLayoutManager(gridLayoutManager);
        // List order differs from flag order: position 2 is italic with flag 5, and position 3 is
        // the ordered list with flag 3.
        toolItems.add(new ChooseDialogData("加粗", R.mipmap.tianqi_bold, 1));
        toolItems.add(new ChooseDialogData("居中", R.mipmap.justify_center, 2));
        toolItems.add(new ChooseDialogData("倾斜", R.mipmap.tianqi_italic, 5));
        toolItems.add(new ChooseDialogData("有序", R.mipmap.tianqi_ordered_list, 3));
        toolItems.add(new ChooseDialogData("无序", R.mipmap.tianqi_unordered_list, 4));
        toolItems.add(new ChooseDialogData("字号", R.mipmap.tianqi_font_size, 6));
        toolAdapter = new EditToolAdapter(toolItems);
        rvBtnGroup.setAdapter(toolAdapter);
        toolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked item is fetched from the adapter, so the action depends on the flag
                // stored in the item, not on where it sits in the grid.
                ChooseDialogData data = (ChooseDialogData) adapter.getItem(position);
                int flag = data.getFlag();
                switch (flag) {
                    case 1:
                        richEditor.setBold();
                        break;
                    case 2:
                        richEditor.setAlignCenter();
                        break;
                    case 3:
                        richEditor.setNumbers();
                        break;
                    case 4:
                        richEditor.setBullets();
                        break;
                    case 5:
                        richEditor.setItalic();
                        break;
                    case 6:
                        //字号在默认大小和 2 之间切换
                        if (useDefaultFontSize) {
                            richEditor.setFontSize(defaultFontSize);
                            useDefaultFontSize = false;
                        } else {
                            richEditor.setFontSize(2);
                            useDefaultFontSize = true;
                        }
                        break;
                }
            }
        });

    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save, R.id.tv_begin_sign, R.id.tv_stop_sign, R.id.tv_begin_activity, R.id.tv_stop_activity})
    public void onClick(View v) {
        // One handler serves the back button, the publish button and the four time views.
        // ButterKnife routes all of them here, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                submitActivity();
                break;
            case R.id.tv_begin_sign:
                // The picker gets the text view itself. submitActivity later reads these same four
                // views' text as the sign-up and event times.
                PageUtils.getInstance().showTimePicker(tv_begin_sign, context);
                break;
            case R.id.tv_stop_sign:
                PageUtils.getInstance().showTimePicker(tv_stop_sign, context);
                break;
            case R.id.tv_begin_activity:
                PageUtils.getInstance().showTimePicker(tv_begin_activity, context);
                break;
            case R.id.tv_stop_activity:
                PageUtils.getInstance().showTimePicker(tv_stop_activity, context);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        // The layout must be set before ButterKnife.bind, which looks views up in it. initView
        // runs last because it uses the bound fields.
        setContentView(R.layout.activity_publish);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners once the activity is destroyed.
        unbinder.unbind();
    }
}

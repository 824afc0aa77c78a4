/*
 * Shows the rich-text body of either an activity or a notice, chosen by the "title" extra, and
 * lets the user act on it from the header button. onCreate inflates the layout and binds the
 * views, then initData reads the token and intent extras, labels the header button, picks the menu
 * entries and calls loadDetail, which fetches the detail and fills the editor. A click on the
 * header button goes through onClick: for a notice it posts a delete request and closes the screen
 * on success; otherwise it opens a popup menu whose choice starts another screen with the same id.
 * The title, isNotice, activityId, token and menuTitles fields set in initData are read later by
 * the callbacks and click handlers.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.SpUtils;
import com.rex.editor.view.RichEditorNew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint warning for switching on R.id values, which onClick does.
 */
@SuppressLint("NonConstantResourceId")
public class VariousDetailsActivity extends AppCompatActivity {

    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_content_various)
    RichEditorNew tvContentVarious;
    @BindView(R.id.tv_title_various)
    TextView tv_title_various;

    /**
     * Decides two things: which endpoint loadDetail calls, via urlByTitle, and whether the screen
     * acts as a notice.
     */
    private String title;
    private Context context;
    /**
     * Taken from the "id" extra, 0 when absent; sent as "id" to the detail and delete requests and
     * passed to every menu target.
     */
    private int activityId;
    private boolean isNotice;
    /**
     * Keyed by the exact title strings; filled in initData before loadDetail looks up its URL.
     */
    private Map<String, String> urlByTitle = new HashMap<>();
    /**
     * Labels for the popup menu; the selected position in showMoreMenu is an index into this
     * array.
     */
    private String[] menuTitles;
    private String token;
    /**
     * Forwarded to BillNoteActivity as the "fromVarious" extra.
     */
    private boolean fromEvents = false;

    /**
     * Posts the id with the token header, tagged with this activity; only a response code of 200
     * shows the toast and closes the screen, and any other code leaves it open without a message.
     */
    private void deleteNotice() {
        OkGo.<String>post("https://backend.example/api/notice/del")
                .tag(this)
                .headers("token", token)
                .params("id", activityId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject responseJson = JSON.parseObject(response.body());
                        if (responseJson.getIntValue("code") == 200) {
                            ToastUtils.showShort("删除成功");
                            finish();
                        }
                    }
                });
    }

    private void initData() {
        context = this;
        // Only these two titles have a detail endpoint; the title extra must match one of them
        // character for character.
        urlByTitle.put("活动详情", "https://backend.example/api/activity/activityInfo");
        urlByTitle.put("公告", "https://backend.example/api/notice/details");

        token = SpUtils.getString(MyApp.getContext(), "token");
        Intent intent = getIntent();
        tvContentVarious.setPadding(10, 10, 10, 10);
        title = intent.getStringExtra("title");

        // TextUtils.equals returns false for a null title, so a missing extra makes the screen
        // behave as an activity.
        isNotice = TextUtils.equals(title, "公告");
        tvCommonSave.setText(isNotice ? "删除" : "更多");

        // The extra defaults to true, so only an explicit false hides the button, which removes
        // both delete and the menu.
        if (!intent.getBooleanExtra("isSelf", true)) {
            tvCommonSave.setVisibility(View.GONE);
        }

        // When opened from the events fragment only the bill entry is offered, so position 0 is
        // the only one the menu can report.
        if (intent.getBooleanExtra("fromEventsFragment", false)) {
            fromEvents = true;
            menuTitles = new String[]{"票     据"};
        } else {
            fromEvents = false;
            menuTitles = new String[]{"票     据", "参与人员", "会费汇总", "申请经费"};
        }

        activityId = intent.getIntExtra("id", 0);
        tvCommonTitle.setText(title);
        // Called last because it reads title, token and activityId, all set above.
        loadDetail();
    }


    /**
     * Menu entries come from menuTitles, and icons are paired with them in array order. The
     * selected position is the index into menuTitles.
     */
    private void showMoreMenu(View anchor) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(anchor);
        // The four icons line up by index with the four-entry label array.
        builder.asAttachList(menuTitles,
                new int[]{
                        R.mipmap.tianqi_piaoju,
                        R.mipmap.tianqi_canyurenyuan,
                        R.mipmap.tianqi_huifei,
                        R.mipmap.tianqi_shenqin
                }, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String info) {
                        Intent intent = new Intent();
                        // Positions follow menuTitles order: 0 bills (also carrying fromEvents), 1
                        // participants, 2 dues summary, 3 funds application; the default case
                        // returns so an intent with no target class is never started.
                        switch (position) {
                            case 0:
                                intent.setClass(context, BillNoteActivity.class);
                                intent.putExtra("id", activityId);
                                intent.putExtra("fromVarious",fromEvents);
                                break;

                            case 1:
                                intent.setClass(context, EnterForActivity.class);
                                intent.putExtra("id", activityId);
                                break;

                            case 2:
                                intent.setClass(context, SumUpActivity.class);
                                intent.putExtra("id", activityId);
                                break;

                            case 3:
                                intent.setClass(context, ApplyFundsActivity.class);
                                intent.putExtra("id", activityId);
                                break;

                            default:
                                return;
                        }
                        startActivity(intent);
                    }
                }).show();
    }


    private void loadDetail() {
        // GET with the id as a query parameter and the token header, tagged with this activity.
        OkGo.<String>get(urlByTitle.get(title))
                .tag(this)
                .headers("token", token)
                .params("id", activityId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject json = JSON.parseObject(response.body());
                        // Only code 200 touches the views; the "content" string of "data" goes
                        // straight into the rich editor.
                        if (json.getIntValue("code") == 200) {
                            json = json.getJSONObject("data");
                            tvContentVarious.loadRichEditorCode(json.getString("content"));
                            // Notices show only the body; for activities the separate title view
                            // is filled and made visible here.
                            if (!isNotice) {
                                tv_title_various.setText(json.getString("title"));
                                tv_title_various.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_various_details);
        // Binding has to come before initData, which writes to the bound views right away.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initData();
    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;

            case R.id.tv_common_save:
                // The same button deletes a notice or opens the menu for an activity, matching the
                // label set in initData.
                if (isNotice) {
                    deleteNotice();
                } else {
                    showMoreMenu(v);
                }
                break;
        }
    }
}

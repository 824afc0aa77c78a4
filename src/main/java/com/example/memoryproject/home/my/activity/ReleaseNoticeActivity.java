/*
 * Lets the user write a formatted notice in a rich-text editor and post its HTML to the server.
 * onCreate binds the views with ButterKnife before calling initView. initView reads the token and
 * manager_id from SpUtils and fills a six-column toolbar whose items each carry a flag, and
 * tapping an item maps that flag to an editor command. The save button posts the editor's HTML
 * together with the token and with manager_id as clan_id. The screen closes only when the server
 * answers with code 200.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.EditToolAdapter;
import com.example.memoryproject.model.ChooseDialogData;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.rex.editor.view.RichEditorNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNoticeActivity extends AppCompatActivity {
    private EditToolAdapter adapter;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.richEditor)
    RichEditorNew richEditor;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.rv_btn_group)
    RecyclerView rvBtnGroup;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    /**
     * Token and managerId are read once in initView and reused by each save request.
     */
    private String token;
    private int managerId = 0;
    private List<ChooseDialogData> toolList = new ArrayList<>();
    /**
     * defaultFontSize is the size applied on the first tap of the font-size tool.
     * useDefaultFontSize records which of the two sizes the next tap applies.
     */
    private int defaultFontSize = 3;
    private boolean useDefaultFontSize = true;

    private void initView() {
        this.token = SpUtils.getString(MyApp.getContext(), "token");
        this.managerId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        this.tvCommonSave.setText("发布");
        this.tvCommonTitle.setText("发布公告");
        this.richEditor.setHint("请输入内容");
        this.richEditor.setPadding(10, 10, 10, 10);
        // Six columns, so the six tools added below fit on one row.
        this.rvBtnGroup.setLayoutManager(new GridLayoutManager(this, 6));
        // The third argument is the flag the click listener dispatches on, and it is not the list
        // position. For example, the item with the tianqi_italic icon sits third in the grid but
        // carries flag 5.
        this.toolList.add(new ChooseDialogData("加粗", R.mipmap.tianqi_bold, 1));
        this.toolList.add(new ChooseDialogData("下划线", R.mipmap.tianqi_underline, 2));
        this.toolList.add(new ChooseDialogData("倾斜", R.mipmap.tianqi_italic, 5));
        this.toolList.add(new ChooseDialogData("有序", R.mipmap.tianqi_ordered_list, 3));
        this.toolList.add(new ChooseDialogData("无序", R.mipmap.tianqi_unordered_list, 4));
        this.toolList.add(new ChooseDialogData("字号", R.mipmap.tianqi_font_size, 6));
        this.adapter = new EditToolAdapter(this.toolList);
        this.rvBtnGroup.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The tapped item's flag, not its position, picks the editor command. Any flag
                // outside 1 to 6 returns without doing anything.
                ChooseDialogData item = ((ChooseDialogData) baseAdapter.getItem(position));
                int flag = item.getFlag();
                if (flag == 1) {
                    ReleaseNoticeActivity.this.richEditor.setBold();
                    return;
                }
                if (flag == 2) {
                    ReleaseNoticeActivity.this.richEditor.setUnderline();
                    return;
                }
                if (flag == 3) {
                    ReleaseNoticeActivity.this.richEditor.setNumbers();
                    return;
                }
                if (flag == 4) {
                    ReleaseNoticeActivity.this.richEditor.setBullets();
                    return;
                }
                if (flag == 5) {
                    ReleaseNoticeActivity.this.richEditor.setItalic();
                    return;
                }
                if (flag != 6) {
                    return;
                }
                // Toggle between the default font size and size 2
                if (ReleaseNoticeActivity.this.useDefaultFontSize) {
                    // Starting with useDefaultFontSize true, successive taps apply size 3, then 2,
                    // then 3 again. The flag is flipped after each call so that the next tap takes
                    // the other branch.
                    ReleaseNoticeActivity.this.richEditor.setFontSize(ReleaseNoticeActivity.this.defaultFontSize);
                    ReleaseNoticeActivity.this.useDefaultFontSize = false;
                } else {
                    ReleaseNoticeActivity.this.richEditor.setFontSize(2);
                    ReleaseNoticeActivity.this.useDefaultFontSize = true;
                }
            }
        });
    }

    /**
     * Both the back row and the save text send their clicks here. Any other id falls through
     * without effect.
     */
    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.ll_common_back) {
            if (id == R.id.tv_common_save) {
                // getHtml returns the editor content as HTML, and that string is sent unchanged in
                // the content parameter.
                String html = this.richEditor.getHtml();
                Request request = OkGo.post("https://test.api.example/api/notice/add");
                request.tag(this);
                request.headers("token", this.token);
                request.params("clan_id", this.managerId);
                request.params("content", html);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A refused notice shows the server's msg and keeps the screen open.
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") != 200) {
                            ToastUtils.showShort(json.getString("msg"));
                            return;
                        }
                        // On code 200 a confirmation toast is shown before finish, so it stays
                        // visible after the screen closes.
                        ToastUtils.showShort("添加成功");
                        ReleaseNoticeActivity.this.finish();
                    }
                });
                return;
            }
            return;
        }
        // The back row closes the screen without posting the editor content.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must run before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields.
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_release_notice);
        ButterKnife.bind(this);
        initView();
    }
}

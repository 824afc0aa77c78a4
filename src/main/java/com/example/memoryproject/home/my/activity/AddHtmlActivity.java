/*
 * Lets the user write rich text in an HTML editor and post it to the server. initView reads a
 * title and a dbname from the launching intent and the token and clan id from SpUtils, then fills
 * a six-column toolbar. Each toolbar item carries a flag, and the click listener runs the matching
 * editor command for that flag. The image tool opens a gallery picker under request code 188;
 * onActivityResult uploads each picked file and, on a 200 reply, inserts the returned path into
 * the editor as an image. Save sends dbname, clan_id and the editor's HTML together, and the
 * screen closes only on a 200 reply.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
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
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.EditToolAdapter;
import com.example.memoryproject.model.ChooseDialogData;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.rex.editor.view.RichEditorNew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHtmlActivity extends AppCompatActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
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
    @BindView(R.id.richEditor)
    RichEditorNew richEditor;
    @BindView(R.id.rv_btn_group)
    RecyclerView rvBtnGroup;
    /**
     * Read once in initView and sent as the token header on both the upload and the submit
     * request.
     */
    private String token;
    private int clanId;
    private EditToolAdapter toolAdapter;
    private List<ChooseDialogData> toolList=new ArrayList<>();
    /**
     * The font-size tool alternates between this size and 2, and isDefaultFontSize tells which of
     * the two the next tap applies.
     */
    private int defaultFontSize=3;
    private boolean isDefaultFontSize=true;
    /**
     * One shared request body: initView puts dbname, and each save puts clan_id and content again,
     * overwriting the same keys.
     */
    private Map<String,Object> requestParams=new HashMap<>();

    private void submitHtml(){
        requestParams.put("clan_id",clanId);
        requestParams.put("content",richEditor.getHtml());
        // The round trip through a JSON string turns the map into a fastjson JSONObject, whose
        // toString becomes the body sent by upJson.
        JSONObject params = JSON.parseObject(JSON.toJSONString(requestParams));
        OkGo.<String>post("https://test.server.example/api/Xing_Filiation/add")
                .tag(this)
                .headers("token",token)
                .upJson(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d( response.body());
                        // Only code 200 shows the toast and closes the screen; any other code
                        // leaves the editor and its text in place, so the user can save again.
                        if(JSON.parseObject(response.body()).getIntValue("code")==200){
                            ToastUtils.showShort("添加成功");
                            finish();
                        }

                    }
                });

    }

    private void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String dbname = intent.getStringExtra("dbname");
        requestParams.put("dbname",dbname);
        tvCommonTitle.setText(title);
        // Both values are read once here, so submitHtml and uploadImage use whatever was stored
        // when the screen opened.
        token= SpUtils.getString(MyApp.getContext(),"token");
        clanId=SpUtils.getInt(MyApp.getContext(),"manager_id");
        richEditor.setHint("请输入内容");
        richEditor.setPadding(10,10,10,10);
        // Six columns fit the six tools in a single row.
        GridLayoutManager manager=new GridLayoutManager(this,6);
        rvBtnGroup.setLayoutManager(manager);
        // The third argument is the flag the click switch acts on, and list order only sets the
        // order on screen. For example, the image tool is third on screen but has flag 5.
        toolList.add(new ChooseDialogData("加粗",R.mipmap.tianqi_bold,1));
        toolList.add(new ChooseDialogData("下划线",R.mipmap.tianqi_underline,2));
        toolList.add(new ChooseDialogData("图片",R.mipmap.tianqi_insert_img,5));
        toolList.add(new ChooseDialogData("有序",R.mipmap.tianqi_ordered_list,3));
        toolList.add(new ChooseDialogData("无序",R.mipmap.tianqi_unordered_list,4));
        toolList.add(new ChooseDialogData("字号",R.mipmap.tianqi_font_size,6));

        toolAdapter = new EditToolAdapter(toolList);
        rvBtnGroup.setAdapter(toolAdapter);
        toolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChooseDialogData data = (ChooseDialogData) adapter.getItem(position);
                // A flag with no case here does nothing.
                switch (data.getFlag()){
                    case 1:
                        richEditor.setBold();
                        break;
                    case 2:
                        richEditor.setUnderline();
                        break;
                    case 3:
                        richEditor.setNumbers();
                        break;
                    case 4:
                        richEditor.setBullets();
                        break;
                    case 5:
                        openImagePicker();

                        break;
                    case 6:
                        // The first tap sets size 3 and clears the flag, the second sets 2 and
                        // sets it again, so taps alternate 3, 2, 3.
                        if (isDefaultFontSize) {
                            richEditor.setFontSize(defaultFontSize);
                            isDefaultFontSize=false;
                        }else{
                            richEditor.setFontSize(2);
                            isDefaultFontSize=true;
                        }

                        break;
                }
            }
        });
    }

    private void openImagePicker() {
        // Opens the picker for images only; forResult(188) sends the choice back to
        // onActivityResult, which checks for the same code.
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        selectionModel.imageEngine(AppConfig.getImageEngine());
        selectionModel.imageSpanCount(3);
        selectionModel.selectionMode(1);
        selectionModel.forResult(188);
    }

    private void uploadImage(String path) {
        File file=new File(path);
        // Multipart post with the file under the field file_name; the call runs asynchronously.
        OkGo.<String>post("https://test.server.example/api/upload/index")
                .tag(this)
                .headers("token",token)
                .params("file_name",file)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject res = JSON.parseObject(response.body());
                        if (res.getIntValue("code")==200) {
                            // data holds a path relative to the server root, which is prefixed
                            // here to make a full URL before it is inserted.
                            String url = res.getString("data");
                            richEditor.insertImage("https://test.server.example/"+url);
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, or a cancelled pick, is ignored. Each picked file starts its own upload,
        // so images enter the editor in the order the replies arrive, not the order they were
        // picked.
        if ((resultCode == RESULT_OK)&&(requestCode==188)){
            List<com.luck.picture.lib.entity.LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            for (com.luck.picture.lib.entity.LocalMedia media:picked){
                uploadImage(media.getRealPath());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must run after setContentView and before initView, because initView
        // uses the bound fields.
        setContentView(R.layout.activity_release_notice);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    @OnClick(value = {
            R.id.ll_common_back,
            R.id.tv_common_save
    })
    public void onClick(View view){
        // The back and save ids are the only ones routed here by the binding.
        switch (view.getId()){
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                submitHtml();
                break;

        }

    }
}

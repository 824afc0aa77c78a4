/*
 * Lets the user write a post, attach pictures and publish it. Once the storage permission is
 * granted, the picker opens, and its result comes back through onActivityResult. There, one
 * multipart upload starts per picture and the pictures are appended to the grid; each successful
 * upload adds the server's returned path to imagePaths. The uploading counter links these steps:
 * uploadImage raises it, each answer lowers it, and submitDynamic refuses to send while it is
 * above zero. Publishing posts clan_id, the text and the collected paths as JSON with the stored
 * token, and closes the screen on code 200.
 */
package com.example.memoryproject.home.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing a post: text plus up to maxSelectCount images. Each image is uploaded as soon
 * as it is picked, and publishing waits until every upload has answered.
 */
public class PublishDynamicActivity extends AppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.pd_public)
    EditText pdPublic;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    Unbinder unbinder;
    private Context context;
    private Activity activity;
    private String token;
    private int clanId;
    /**
     * Pictures shown in the grid and used for preview; the adapter is handed this same list, and
     * onActivityResult appends to it.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter imageAdapter;
    /**
     * Handed to the adapter through setSelectMax.
     */
    private int maxSelectCount = 9;
    /**
     * Server paths from successful uploads, in the order the answers arrive, which need not match
     * the order the pictures were picked in.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Uploads started and not answered yet; publishing waits until none is left.
     */
    private int uploading;
    /**
     * Request body kept for the screen's lifetime: clan_id is put once in initView, while content
     * and img are overwritten on each publish attempt.
     */
    private Map<String, Object> params = new HashMap<>();
    private PictureParameterStyle pictureConfig;

    /**
     * Must run after the views are bound in onCreate; it reads the token and clan id from stored
     * preferences only once, so later changes to them are not seen by this screen.
     */
    private void initView() {
        context = this;
        activity = this;

        pictureConfig = PageUtils.getInstance().getPictureConfig();
        token = SpUtils.getString(MyApp.getInstance(), "token");
        clanId = SpUtils.getInt(MyApp.getInstance(), "manager_id");
        // clan_id comes from the "manager_id" preference and stays in params for every publish.
        params.put("clan_id", clanId);
        tvCommonTitle.setText("发布动态");
        tvCommonSave.setText("发布");

        selectList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvImages.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, addPicListener);
        imageAdapter.setList(selectList);
        imageAdapter.setSelectMax(maxSelectCount);
        rvImages.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //预览图片
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    // Only an image opens the preview; a tap on any other type does
                    // nothing.
                    if (mediaType == PictureMimeType.ofImage()) {
                        PictureSelectionModel previewSelector = PictureSelector.create(activity)
                                .themeStyle(R.style.picture_default_style);
                        previewSelector.setPictureStyle(pictureConfig);
                        previewSelector.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        previewSelector.isNotPreviewDownload(true);
                        previewSelector.imageEngine(AppConfig.getImageEngine());
                        previewSelector.openExternalPreview(position, selectList);
                    }
                }


            }
        });
    }

    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            // The picker opens only after the storage permission is granted; a refusal shows a
            // toast and nothing else happens.
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                //图片选择器
                                PageUtils.getInstance().openPictureSelector(context, activity, 3, false);
                            } else {
                                Toast.makeText(context, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };

    /**
     * Sends the post, but only once no upload is still waiting for its answer.
     */
    private void submitDynamic() {
        // Pictures still uploading would be left out of the post.
        if (uploading > 0) {
            ToastUtils.showShort("图片上传中，请稍候");
            return;
        }
        params.put("content", pdPublic.getText().toString());
        // img is imagePaths as serialized by JSON.toJSONString at this moment, once every upload
        // has answered.
        params.put("img", JSON.toJSONString(imagePaths));

        // The map goes through JSON.toJSONString and then JSON.parseObject; the string form of the
        // resulting JSONObject is sent as the request body.
        String paramsJson = JSON.toJSONString(params);
        JSONObject jsonObject = JSON.parseObject(paramsJson);

        // Sent with the token header and tagged with this activity. Only code 200 shows the review
        // notice and closes the screen; any other answer leaves the screen open with no message.
        PostRequest request = OkGo.post("https://app.example/api/dynamic/add");
        request.tag(this);
        request.headers("token", token);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject result = JSON.parseObject(response.body());
                        if (result.getIntValue("code") == 200) {
                            ToastUtils.showShort("已发布，等待管理员审核方可展示");
                            finish();
                        }
                    }
                });

    }

    /**
     * Sends one file as the multipart field file_name; the path comes from the picker's compressed
     * output.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        PostRequest uploadRequest = OkGo.post("https://app.example/api/upload/index");
        uploadRequest.tag(this);
        uploadRequest.headers("token", token);
        uploadRequest.params("file_name", file);
        uploadRequest.isMultipart(true);
        // The counter goes up before execute, so a publish tapped right after picking already sees
        // the upload as pending.
        uploading++;
        uploadRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A failed upload only lowers the count and shows a toast; its picture stays in
                // the grid with no entry in imagePaths.
                uploading--;
                ToastUtils.showShort("图片上传失败");
            }

            @Override
            public void onSuccess(Response<String> response) {
                uploading--;
                JSONObject result = JSON.parseObject(response.body());
                // The answer's data field is the stored path that later goes into img.
                String data = result.getString("data");
                imagePaths.add(data);
                Logger.d(imagePaths.toString());//图片路径
            }
        });

    }

    /**
     * Reached through the click bindings for the back area and the publish label.
     */
    @Override
    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                submitDynamic();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled; any other code is ignored, as is any result
                // that is not RESULT_OK.
                case 188:
                    List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : pictureList) {

                        // One upload starts per picked item, using the path from
                        // media.getCompressPath().
                        uploadImage(media.getCompressPath());
                    }
                    // Pictures are appended after their uploads have started, and the grid is then
                    // refreshed with the whole list.
                    selectList.addAll(pictureList);
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // that layout, and initView must come after it because it uses those views.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_publish_dynamic);
        unbinder = ButterKnife.bind(this);
        initView();
    }
}

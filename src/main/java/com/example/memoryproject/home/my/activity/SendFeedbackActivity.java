/*
 * Feedback form that sends a text description plus images picked from the gallery or camera. The
 * add tile in GridImageAdapter opens PictureSelector, and the result goes to PictureResultCallback
 * along with the adapter, token and the imagePaths map. On send, onClick looks up each selected
 * image's compressed path in that map, builds a list of the values and passes it to
 * submitFeedback. submitFeedback posts the text and that list as a JSON array, and on code 200 it
 * shows the reply and closes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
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
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.example.memoryproject.utils.PictureResultCallback;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈意见
 */
@SuppressLint("NonConstantResourceId")
public class SendFeedbackActivity extends AppCompatActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_cont_desc)
    EditText et_cont_desc;

    private Unbinder unbinder;

    /**
     * Set in initView and passed to the adapter and to the picture callback.
     */
    private Context context;
    private String token;
    private GridImageAdapter imageAdapter;

    //记录要上传的图片
    private Map<String, String> imagePaths = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        StatusBarUtils.setTransparent(SendFeedbackActivity.this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_common_save.setText("发送");
        tv_common_title.setText("反馈意见");

        context = SendFeedbackActivity.this;
        token = SpUtils.getString(MyApp.getAppContext(), "token");

        // Four columns, matching the span count given to the spacing decoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                SendFeedbackActivity.this, 4, GridLayoutManager.VERTICAL, false
        );
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(4, ScreenUtils.dip2px(SendFeedbackActivity.this, 8), false));
        imageAdapter = new GridImageAdapter(context, addPicClickListener);
        recycler.setAdapter(imageAdapter);

    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                // An image with no entry in imagePaths adds null at its position, so the list
                // keeps the adapter's order and length.
                List<com.luck.picture.lib.entity.LocalMedia> imageList = imageAdapter.getData();
                List<String> tokenList = new ArrayList<>();
                for (com.luck.picture.lib.entity.LocalMedia media : imageList) {
                    String imgToken = imagePaths.get(media.getCompressPath());
                    tokenList.add(imgToken);
                }
                submitFeedback(tokenList);
                break;
        }
    }

    private void submitFeedback(List<String> tokenList) {
        String url = "https://api.backend.example/api/feedback/addFeedback";
        OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .params("content", et_cont_desc.getText().toString())
                .params("imgs", JSON.toJSONString(tokenList))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getIntValue("code") == 200) {
                            String data = jsonObject.getString("data");
                            ToastUtils.showShort(data);
                            // The screen closes only on code 200; any other reply leaves the form
                            // open with its contents.
                            finish();
                        }
                    }
                });

    }

    /**
     * Initialised when the field is created, before onCreate, but it reads imageAdapter only when
     * the add tile is tapped, by which time initView has set it.
     */
    private GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectionModel model = PictureSelector.create(SendFeedbackActivity.this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
            model.imageEngine(AppConfig.getImageEngine());
            model.maxSelectNum(9);
            model.minSelectNum(1);
            model.imageSpanCount(3);
            model.selectionMode(2);
            model.isPreviewImage(true);
            model.isCamera(true);
            model.isZoomAnim(true);
            model.isEnableCrop(false);
            // Compression gives each chosen image the compressed path that onClick uses as its key
            // in imagePaths.
            model.isCompress(true);
            model.withAspectRatio(1, 1);
            model.rotateEnabled(false);
            //选择结果回调
            model.forResult(new PictureResultCallback(imageAdapter, token, imagePaths, context));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

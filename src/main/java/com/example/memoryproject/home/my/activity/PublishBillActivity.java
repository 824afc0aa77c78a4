/*
 * Uploads a bill for one event. The event id comes from the launching intent. The user picks up to
 * nine images through PictureSelector, whose result handler fills the image grid's adapter and a
 * map from each image's compressed path to a value to upload. On save, the adapter's items are
 * turned into that list of values in grid order and posted with the typed amount and the stored
 * token. A response code of 200 shows a toast and closes the screen.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class PublishBillActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_price_act)
    EditText et_price_act;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private GridImageAdapter imageAdapter;
    private String token;
    private Context context;
    /**
     * Event id from the launching intent's "id" extra. It is 0 when the extra is absent.
     */
    private int hdId;
    private Unbinder unbinder;
    /**
     * Filled by PictureResultCallback and read on save. The key is media.getCompressPath() of
     * each selected item.
     */
    private Map<String, String> localPathMap = new HashMap<>();

    /**
     * Built as a field initializer, before onCreate, but imageAdapter, token and context are read
     * only when the add tile is clicked, by which time initView has set them.
     */
    private GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //配置图片选择器，选择结果交给 PictureResultCallback 处理
            PictureSelector.create(PublishBillActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(AppConfig.getImageEngine())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(new PictureResultCallback(imageAdapter, token, localPathMap, context));
        }

    };

    /**
     * Sends form parameters rather than a JSON body. imgs is the list serialised to a JSON array
     * string, for example ["a","b"] for two entries.
     */
    private void submitBill(List<String> imgs) {
        Request request = OkGo.post("https://backend.example/api/piao_ju/piaojuAdd");
        request.tag(this);
        request.headers("token", token)
                .params("hd_id", hdId)
                .params("money", et_price_act.getText().toString())
                .params("imgs", JSON.toJSONString(imgs))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Only code 200 is acted on. Any other code leaves the screen open with no
                        // message.
                        if (jsonObject.getIntValue("code") == 200) {
                            ToastUtils.showShort("添加成功");
                            finish();
                        }
                    }
                });
    }

    private void initView() {
        context = this;
        hdId = getIntent().getIntExtra("id", 0);
        token = SpUtils.getString(MyApp.getContext(), "token");
        tv_common_title.setText("上传");
        // Four columns, with 8dp spacing between tiles converted to pixels for the decoration.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(context, addPicClickListener);
        recycler.setAdapter(imageAdapter);

    }

    @OnClick({R.id.ll_common_back, R.id.tv_common_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_common_save:
                // The uploaded list follows the adapter's order. Each selected item is replaced by
                // the map entry stored under its compress path.
                List<LocalMedia> selectList = imageAdapter.getData();
                List<String> imgs = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    imgs.add(localPathMap.get(media.getCompressPath()));
                }
                Logger.d(imgs.toString());
                submitBill(imgs);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the content view is set before the status bar call; ButterKnife.bind still needs
        // the layout in place, and initView needs the bound fields.
        setContentView(R.layout.activity_publish_bill);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound fields and the two click listeners.
        unbinder.unbind();
    }
}

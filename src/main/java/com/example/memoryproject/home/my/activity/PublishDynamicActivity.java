package com.example.memoryproject.home.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.blankj.utilcode.util.n;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.h1.f_2;
import com.luck.picture.lib.j0;
import com.luck.picture.lib.k0;

import d.a.a.e_2;
import d.p.a.k.c.d_2;

import e.a.o.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing a post: text plus up to maxSelectCount images. Each image is uploaded as soon
 * as it is picked, and publishing sends the server paths returned so far.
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
    private Context appContext;
    private Activity activity;
    private String token;
    private int clanId;
    private List<com.luck.picture.lib.e1.a_2> selectList;
    private GridImageAdapter imageAdapter;
    /**
     * Passed to the adapter as its selection cap.
     */
    private int maxSelectCount = 9;
    /**
     * Upload callbacks append to this list in the order their responses arrive, which need not be
     * the order the images were picked.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Reused across publishes. clan_id is put once in initView; content and img are overwritten on
     * each submit.
     */
    private Map<String, Object> params = new HashMap<>();
    private com.luck.picture.lib.l1.b_2 pictureConfig;

    private void initView() {
        appContext = this;
        activity = this;

        pictureConfig = PageUtils.getInstance().getPictureConfig();
        token = SpUtils.getString(MyApp.getInstance(), "token");
        clanId = SpUtils.getInt(MyApp.getInstance(), "clan_id");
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
        imageAdapter.setOnItemClickListener(new f_2() {
            @Override
            public void i(View v, int position) {
                //预览图片
                if (selectList.size() > 0) {
                    com.luck.picture.lib.e1.a_2 media = selectList.get(position);
                    int mediaType = com.luck.picture.lib.b1.a_2.c(media.r());
                    // Only media of type 1 opens the preview; a tap on any other type does
                    // nothing.
                    if (mediaType == 1) {
                        j0 j0Selector = k0.a(activity)
                                .k(R.style.picture_default_style);
                        j0Selector.p(pictureConfig);
                        j0Selector.q(-1);
                        j0Selector.h(true);
                        j0Selector.c(AppConfig.getImageEngine());
                        j0Selector.m(position, selectList);
                    }
                }


            }
        });
    }

    /**
     * The picker opens only after the write-storage permission is granted. A denial shows a toast
     * and nothing else.
     */
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            new d.s.a.b_2(activity).l(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .B(new c_2<Boolean>() {
                        @Override
                        public void a(Boolean aBoolean) {
                            if (aBoolean) {
                                //图片选择器
                                PageUtils.getInstance().openPictureSelector(appContext, activity, 3, false);
                            } else {
                                Toast.makeText(appContext, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };

    private void submitDynamic() {
        params.put("content", pdPublic.getText().toString());
        // img is imagePaths as serialized by a_2.q at this moment, so it holds only uploads whose
        // responses have already come back.
        params.put("img", d.a.a.a_2.q(imagePaths));

        // The map goes through a_2.q and then a_2.i; the string form of the resulting e_2 is sent
        // as the request body.
        String paramsJson = d.a.a.a_2.q(params);
        e_2 jsonObject = d.a.a.a_2.i(paramsJson);

        d_2 request = d.p.a.a_2.l("https://app.example/api/dynamic/add");
        request.x(this);
        request.s("token", token);
        request.B(jsonObject.toString());
        request.d(new d.p.a.d.c_2() {
                    @Override
                    public void c(d.p.a.j.d_2<String> response) {
                        d.q.a.f_2.c(response.a());
                        e_2 parse = d.a.a.a_2.i(response.a());
                        // Only code 200 closes the screen. Any other reply leaves it open and
                        // shows no message.
                        if (parse.v("code") == 200) {
                            n.l("已发布，等待管理员审核方可展示");
                            finish();
                        }
                    }
                });

    }

    /**
     * Uploads one file under the form field file_name. The response's data field is appended to
     * imagePaths without checking the response code.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        d_2 uploadImage = d.p.a.a_2.l("https://app.example/api/upload/index");
        uploadImage.x(this);
        uploadImage.s("token", token);
        uploadImage.A("file_name", file);
        uploadImage.z(true);
        uploadImage.d(new d.p.a.d.c_2() {
            @Override
            public void c(d.p.a.j.d_2<String> response) {
                e_2 parse = d.a.a.a_2.i(response.a());
                String data = parse.z("data");
                imagePaths.add(data);
                d.q.a.f_2.c(imagePaths.toString());//图片路径
            }
        });

    }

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
                // Only picker results with request code 188 are handled; other request codes are
                // ignored.
                case 188:
                    List<com.luck.picture.lib.e1.a_2> pictureList = k0.f(data);
                    for (com.luck.picture.lib.e1.a_2 media : pictureList) {

                        // One upload starts per picked item, using the path from media.m().
                        uploadImage(media.m());
                    }
                    // New picks are appended to the existing selection rather than replacing it.
                    selectList.addAll(pictureList);
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_publish_dynamic);
        // Binding must come after setContentView and before initView, because initView uses the
        // bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }
}

/*
 * Lets a clan manager write a post, pick up to six images and publish them. Picked images come
 * back through onActivityResult into selectList, which the grid adapter shows. Saving uploads each
 * image in its own multipart request, and each reply adds one returned path to uploadedUrls. The
 * reply that makes that list as long as selectList sends the text, clan id and all image URLs as
 * JSON to the post endpoint, closing the screen on success.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.OriginAdapter;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView saveView;
    private EditText publicEdit;
    private ImageView pictureView;
    private RecyclerView recyclerView;
    private List<LocalMedia> selectList;
    private OriginAdapter adapter;

    /**
     * Cap on the total number of images; both the adapter limit and the picker limit come from it.
     */
    private int maxSelect = 6;

    /**
     * Both values are read from preferences when the activity object is built, before onCreate, so
     * they come through the app context.
     */
    private int clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
    private String token = SpUtils.getString(MyApp.getContext(), "token");

    /**
     * Filled by upload callbacks on the main thread in the order replies arrive, which can differ
     * from the order of selectList.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_origin);
        initView();
    }

    private void initView() {
        backView = findViewById(R.id.origin_back);
        saveView = findViewById(R.id.origin_baocun);
        publicEdit = findViewById(R.id.origin_public);
        pictureView = findViewById(R.id.iv_picter);
        recyclerView = findViewById(R.id.rv_origin);

        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        publicEdit.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        recyclerView.setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        selectList = new ArrayList<>();
        // Three columns, scrolling vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new OriginAdapter(this);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelect);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OriginAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    /**
     * Sends one image file as a multipart form; its callback adds the returned URL and may publish
     * the post. name is the file name given to the form part.
     */
    private void uploadImage(String imagePath, String name) {
        //保存
        String url = "https://api.memoryapp.example/api/Upload";
        File file = new File(imagePath);

        // The file is read only when the body is written, so a path that no longer exists shows up
        // in onFailure rather than here.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"),file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //图片路径
        builder.addFormDataPart("file_name", name, imageBody);
        //contentType
        builder.addFormDataPart("imagetype", "multipart/form-data");
        MultipartBody multipartBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(multipartBody);
        Request request = requestBuilder.build();

        // A new client is built for each image; enqueue returns at once and the callback runs on
        // an OkHttp worker thread, so several uploads run at the same time.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here, on the network thread.
                final String responseBody;
                try {
                    responseBody = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The post is built on the main thread, since this step reads publicEdit and may
                // finish the activity.
                OriginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // A reply that is not JSON or has no data key throws JSONException,
                            // caught below with the upload-failed toast; the path in data is
                            // joined to the base address.
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String data = jsonObject.getString("data");
                            uploadedUrls.add("https://test.memoryapp.example/"+data);



                            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
                            JSONObject json = new JSONObject();
                            json.put("content", publicEdit.getText().toString());
                            json.put("clan_id", clanId);

                            // Example: with three images, the first two replies leave uploadedUrls
                            // at 1 and 2 and return below; the third makes 3 equal 3, so its
                            // callback builds the img array from all three URLs and posts.
                            JSONArray imgArray = new JSONArray();
                            // Every upload callback reaches this point, but only the one that
                            // brings the URL count up to the number of selected images sends the
                            // post. A failed upload adds nothing, so the counts never meet and no
                            // post is sent; the user is told, and may save again.
                            if (uploadedUrls.size() != selectList.size()) return;


                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                imgArray.put(uploadedUrls.get(i));
                            }

                            if (uploadedUrls.size() != imgArray.length()) return;

                            json.put("img",imgArray);
                            // The body is the JSON object as text, holding content, clan_id and
                            // the img array.
                            RequestBody body = RequestBody.create(MEDIA_TYPE, String.valueOf(json));

                            // Only success is handled; it closes the screen, so a failed post
                            // request leaves it open with the text and images still in place.
                            OkGo.<String>post("https://test.memoryapp.example/api/dynamic/add")
                                    .tag(this)
                                    .headers("token", token)
                                    .upRequestBody(body)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                            OriginActivity.this.finish();
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("图片上传失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("图片上传失败");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.origin_back:
                //返回
                finish();
                break;
            case R.id.iv_picter:
                // The picker is limited to the remaining slots: with two images picked, at most
                // four more can be chosen.
                PageUtils.getInstance().openPictureSelector(this, this, maxSelect - selectList.size(), false);
                break;
            case R.id.origin_baocun:
                // With no image picked the save button does nothing, so text alone is never
                // posted.
                if (selectList.size() != 0) {
                    //保存图片
                    // URLs of an earlier save are not counted again.
                    uploadedUrls.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each image gets its own request and a name taken from the current time;
                        // all uploads are started before any reply comes back.
                        uploadImage(selectList.get(i).getPath(),System.currentTimeMillis()+".jpg");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings nothing, and only results under request code 188 are taken.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // New picks are appended to the earlier ones rather than replacing them, which is
                // why the picker limit subtracts selectList.size().
                for (LocalMedia media : localMedias) {
                    selectList.add(media);
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }
}

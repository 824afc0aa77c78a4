/*
 * Lets the user write text, pick up to nine images into a grid and publish them as a post. Picked
 * images come back in onActivityResult and are appended to selectedImages, the same list the grid
 * adapter shows. Publishing uploads each image with its own OkHttp call, and each reply adds a
 * full URL to uploadedUrls on the UI thread. The reply that brings that count up to the number of
 * selected images sends the text, the clan id and all the URLs to the post endpoint. A successful
 * post closes the screen.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewMoneyActivity extends AppCompatActivity {
    @BindView(R.id.pd_back)
    ImageView pd_back;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.common)
    Button common;
    @BindView(R.id.quick)
    Button quick;
    @BindView(R.id.pd_public)
    EditText pd_public;
    private PopupWindow popupWindow;
    /**
     * This is the same list instance given to the adapter, so appending here and then notifying
     * the adapter updates the grid.
     */
    private List<com.luck.picture.lib.entity.LocalMedia> selectedImages;
    /**
     * Holds full URLs of the current save's finished uploads (each save empties it). The post is
     * sent only when its size equals selectedImages' size.
     */
    private List<String> uploadedUrls=new ArrayList<>();

    private String token;
    private int clanId;
    /**
     * Cap on the total number of images; the picker is only asked for the room that is left.
     */
    private int maxSelectCount = 9;
    private GridImageAdapter imageAdapter;

    private void initImageList() {
        token = SpUtils.getString(MyApp.getContext(),"token");
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        selectedImages = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                RecyclerView.VERTICAL, false);
        rvImages.setLayoutManager(manager);

        imageAdapter = new GridImageAdapter(this,addPicListener);
        imageAdapter.setList(selectedImages);
        imageAdapter.setSelectMax(maxSelectCount);
        rvImages.setAdapter(imageAdapter);

    }

    private GridImageAdapter.onAddPicClickListener addPicListener=new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            // Asks only for the room left: with 4 images already chosen, 9 - 4 = 5 more may be
            // picked.
            PageUtils.getInstance().openPictureSelector(AddNewMoneyActivity.this, AddNewMoneyActivity.this, maxSelectCount - selectedImages.size(), false);
        }
    };



    /**
     * Uploads one image as multipart form data, with the file under file_name and fileName as its
     * filename.
     */
    private void publishDynamic(String filePathName, String fileName) {
        File file = new File(filePathName);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file_name", fileName, body);
        builder.addFormDataPart("imagetype", "multipart/form-data");
        MultipartBody part = builder.build();
        Request.Builder requestBuilder = new Request.Builder()
                .url("https://api.server.example/api/Upload")
                .post(part);
        Request request = requestBuilder.build();
        // A new client is built for each upload; enqueue queues the call, and its callbacks run
        // off the UI thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here, on the network thread.
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The list, the EditText and the next request are all used on the UI thread, so
                // replies from parallel uploads update uploadedUrls one at a time.
                AddNewMoneyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(body);
                            // A reply without data throws JSONException and adds no URL, so the
                            // count never reaches the target and no post is sent for this round.
                            String data = object.getString("data");
                            uploadedUrls.add("https://test.server.example/" + data);
                            JSONObject postJson = new JSONObject();
                            // The text is read when this reply is handled, so edits made while the
                            // uploads run are still sent.
                            postJson.put("content",pd_public.getText().toString());
                            postJson.put("clan_id",clanId);
                            MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
                            JSONArray array = new JSONArray();
                            // Only the reply that completes the set goes on. With 3 images, the
                            // first two replies add their URLs and return here, and the third
                            // brings the size to 3 and builds the post.
                            if (uploadedUrls.size()!=selectedImages.size()){
                                return;
                            }
                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                array.put(uploadedUrls.get(i));
                            }
                            if (uploadedUrls.size()!=array.length()){
                                return;
                            }
                            // URLs are in the order the replies arrived, which may differ from the
                            // order of selectedImages.
                            postJson.put("img", array);
                            RequestBody jsonBody = RequestBody.create(jsonType, String.valueOf(postJson));
                            com.lzy.okgo.OkGo.<String>post("https://test.server.example/api/dynamic/add")
                                    .tag(this)
                                    .headers("token", token)
                                    .upRequestBody(jsonBody)
                                    .execute(new com.lzy.okgo.callback.StringCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                            // Only success closes the screen, and the post's
                                            // response body is not read.
                                            finish();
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
                // The upload adds no URL, so the post is not sent; the user is told, and may
                // publish again.
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends rather than replaces, so repeated picks build up toward the cap set on the
        // adapter.
        if ((resultCode == RESULT_OK) && (requestCode == 188)) {
            List<com.luck.picture.lib.entity.LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            selectedImages.addAll(result);
            imageAdapter.setList(selectedImages);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(value = {
            R.id.pd_back,
    })
    public void onClck(View view) {
        // The binding calls this and then onClick for the back icon, and both finish the activity
        // for that id.
        switch (view.getId()) {
            case R.id.pd_back:
                finish();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_add_new_money);
        ButterKnife.bind(this);
        initImageList();

    }

    @OnClick(value = {
            R.id.common,
            R.id.pd_back,

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common:
                // At least one image is needed to publish, because the post is sent from within an
                // upload reply.
                if (selectedImages.size()!=0){
                    // URLs of an earlier publish are not counted again.
                    uploadedUrls.clear();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        // Each image is named from the current time in milliseconds plus .jpg.
                        publishDynamic(selectedImages.get(i).getPath(),System.currentTimeMillis()+".jpg" );
                    }
                }
                // the popup is never created in this screen
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pd_back:
                finish();
                break;

        }
    }


}

/*
 * Publishes a post made of text plus up to six images. Images chosen in the picker come back
 * through onActivityResult and are appended to selectedList, which the grid adapter shows. Saving
 * uploads each selected image in its own OkHttp request; each successful response is handled on
 * the main thread, where the returned path is turned into a URL and appended to uploadedUrls. Only
 * when the URL count equals selectedList's size is the text, clan id and URL array posted as JSON,
 * and the screen closes when that post succeeds. A save with no images sends nothing.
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
import com.lzy.okgo.request.PostRequest;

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

/**
 * 发布动态：文字加多张图片
 */
public class MigrateActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView backView; //返回键
    private TextView saveView;//保存按钮

    private EditText contentEdit;//发帖文字框
    private ImageView pictureView;//图片上传框
    private RecyclerView recyclerView;//所选图片的容器



    /**
     * Cap given to the adapter and to the picker; the picker is opened with the remaining room,
     * e.g. two images chosen leaves 4.
     */
    private int maxSelect = 6;
    private OriginAdapter adapter;

    /**
     * One entry per finished upload of the current save (each save empties it). The post is sent
     * only when its size equals selectedList's.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Both values are read once, when the activity object is constructed, before onCreate.
     */
    private String token = SpUtils.getString(MyApp.getContext(), "token");//获取登陆的标识
    private int clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");//家族id




    /**
     * Created in initAdapter and shared with the adapter, so appends here are what the grid shows
     * after notifyDataSetChanged.
     */
    private List<LocalMedia> selectedList;


    /**
     * Must run after recyclerView is found in onCreate; the item click listener does nothing.
     */
    private void initAdapter(){
        selectedList = new ArrayList<>();
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OriginAdapter(this);
        adapter.setList(selectedList);
        adapter.setSelectMax(maxSelect);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OriginAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });


    }

    /**
     * Builds a multipart form with the file under the part name file_name and a fixed imagetype
     * field, and sends it with a client created for this one call.
     */
    private void uploadImage(String filePath, String fileName){
        //实例化file并添加到参数中
        File file = new File(filePath);
        // Every file is sent with the image/jpg media type, whatever its real format.
        RequestBody requestFile =RequestBody.create( MediaType.parse("image/jpg"), file);
        //添加参数
    MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file_name", fileName,requestFile);
        builder.addFormDataPart("imagetype","multipart/form-data");
        MultipartBody requestBody = builder.build();
        //进行post请求
    Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.clan.example/api/Upload");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
    OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
    OkHttpClient okHttpClient = okhttpBuilder.build();
        // A failed upload adds no URL, so the counts never match and the post is not sent; the
        // user is told, and may save again.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("图片上传失败");
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here, on the network thread.
                final String responseBody;
                try {
                    // The response body can be consumed only once, so it is read into a string
                    // before the hop to the main thread.
                    responseBody = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Running on the main thread serializes the appends to uploadedUrls and lets
                // contentEdit be read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 上传照片结束后才能做文本发贴的动作
                            String img = new JSONObject(responseBody).getString("data");
                            // URLs are appended in the order uploads finish, not the order the
                            // images were selected.
                            uploadedUrls.add("https://test.clan.example/"+img);
                            // 拼接json
                            JSONObject json = new JSONObject();
                            json.put("content", contentEdit.getText().toString());
                            json.put("clan_id", clanId);

                            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                            JSONArray jsonArray = new JSONArray();
                            // Only the response that completes the set goes on, e.g. with 3 images
                            // the first two responses return here and the third sends the post.
                            if (uploadedUrls.size()!=selectedList.size())
                                return;
                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                jsonArray.put(uploadedUrls.get(i));
                            }

                            if (uploadedUrls.size()!=jsonArray.length())
                                return;

                            json.put("img", jsonArray);
                            // The whole JSON object becomes a UTF-8 JSON body: content, clan_id
                            // and the img array.
                            RequestBody body = RequestBody.create(mediaType, String.valueOf(json));
                            PostRequest<String> postRequest = OkGo.post("https://test.clan.example/api/dynamic/add");
                            postRequest.tag(this);
                            postRequest.headers("token",token);
                            postRequest.upRequestBody(body);
                            postRequest.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                            // The screen closes only when the post succeeds; a
                                            // failed post leaves it open with no message.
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
        });

    }








    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled picker changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                // 图片选择器的请求码
                if (requestCode == 188) {
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    // Appends to the current selection rather than replacing it, which is why the
                    // picker is opened with only the remaining count.
                    selectedList.addAll(resultList);
                    adapter.setList(selectedList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.migrate_back:
                finish();
                break;
            case R.id.iv_picter:
                // The last argument is passed as false to the picker helper.
                PageUtils.getInstance().openPictureSelector(this, this, maxSelect - selectedList.size(), false);
                break;
            case R.id.migrate_baocun:
                // With no images selected the save button does nothing, so text alone is never
                // posted.
                int size = selectedList.size();
                if(size!=0){
                    // URLs of an earlier save are not counted again.
                    uploadedUrls.clear();
                    for (int i = 0; i < size; i++) {
                        String filePath = selectedList.get(i).getPath();
                        // Each upload gets a name from the current time in milliseconds plus .jpg.
                        String fileName =System.currentTimeMillis()+".jpg";
                        uploadImage(filePath,fileName);
                    }
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(MigrateActivity.this);//沉浸式问题
        setContentView(R.layout.activity_migrate);
        backView = findViewById(R.id.migrate_back);
        saveView = findViewById(R.id.migrate_baocun);
        contentEdit = findViewById(R.id.migrate_public);
        pictureView = findViewById(R.id.iv_picter);
        recyclerView = findViewById(R.id.rv_migrate);

        // 设置单击事件
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Clicks on the text box and the grid reach onClick but match no case, so they do nothing.
        contentEdit.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        recyclerView.setOnClickListener(this);

        // Runs last, after recyclerView is found.
        initAdapter();

    }
}

/*
 * Lets the user write a text post with up to six pictures and publish it for the clan whose id is
 * stored under manager_id. Pictures chosen in the picker are appended to selectedMedia, which the
 * grid adapter shows. Pressing save starts one OkHttp upload per picture. Each upload reply is
 * handled on the main thread and adds its returned path to uploadedUrls. The reply that makes
 * uploadedUrls as long as selectedMedia sends the post with OkGo, and the screen closes on
 * success. initRecyclerView must run in onCreate before any click or picker result, because it
 * creates selectedMedia.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.DomesticAdapter;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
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

/**
 * 发表动态
 */
public class DomesticActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView saveButton;
    private ImageView backButton;
    private EditText contentEdit;
    private ImageView pickImageButton;
    private RecyclerView recyclerView;
    /**
     * Pictures chosen so far; created in initRecyclerView and grown by each picker result.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Upper bound on pictures; the picker is asked only for the slots left, so with 2 chosen it
     * may add 4 more.
     */
    private int maxSelectNum = 6;
    /**
     * Collects the URLs returned by the current save's uploads (each save empties it). Its size is
     * compared with selectedMedia to tell when every upload has finished.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Read once when the activity object is constructed, before onCreate runs; a value saved to
     * the preferences later is not seen by this instance.
     */
    private int clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
    /**
     * Sent as the token header on the post request; read at construction, like clanId.
     */
    private String token = SpUtils.getString(MyApp.getContext(), "token");

    private DomesticAdapter adapter;

    /**
     * 初始化 recyclerView
     */
    private void initRecyclerView() {
        selectedMedia = new ArrayList<>();
        // Three pictures per row, scrolling vertically.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(DomesticActivity.this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        // 实例化适配器
        adapter = new DomesticAdapter(DomesticActivity.this);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DomesticAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

        });

    }


    /**
     * 上传图片地址
     * @param filePath 地址
     * @param fileName 上传的名字
     */
    private void uploadImage(String filePath, String fileName) {
        // filePath is the local path taken from the selected LocalMedia.
        File file = new File(filePath);
        // 使用okhttp 进行上传
        // 构建 RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // 创建一个 MultipartBody.Builder 对象
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置类型
        builder.setType(MultipartBody.FORM);
        // 添加 file 参数
        builder.addFormDataPart("file_name", fileName, requestBody);
        // 添加字符串参数
        builder.addFormDataPart("imagetype", "multipart/form-data");

        // 创建MultipartBody对象
        MultipartBody body = builder.build();

        // 创建 Request 对象
        Request.Builder requestBuilder = new Request.Builder();
        // The picture travels in the multipart part file_name under the generated name; the
        // server's JSON reply carries the stored path under data.
        requestBuilder.url("https://upload.example/api/Upload");
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // A new client is built for each upload, with the builder's default settings.
        OkHttpClient okHttpClient = clientBuilder.build();
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // the reply is handed to runOnUiThread below.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here, on the network thread.
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // An unreadable body is handled like a failed request, so the user gets the
                    // same message.
                    onFailure(call, e);
                    return;
                }
                // Every reply is handled on the main thread, one at a time, so the add to
                // uploadedUrls and the size check after it cannot interleave between uploads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // 把返回的图片，添加到集合中
                            String result = jsonObject.getString("data");
                            // The stored path is prefixed with the content host. URLs are added in
                            // the order replies arrive, which need not match the order of
                            // selectedMedia.
                            uploadedUrls.add("https://content.example/" + result);

                            // The text is read when each reply arrives, so the post carries
                            // whatever the box holds at the last reply, including edits made
                            // during the uploads.
                            JSONObject postJson = new JSONObject();
                            // 获取输入框内容
                            String text = contentEdit.getText().toString();
                            // 添加字符串
                            postJson.put("content", text);
                            postJson.put("clan_id", clanId);

                            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                            JSONArray array = new JSONArray();
                            // 所有图片上传完成后才提交
                            if (uploadedUrls.size() != selectedMedia.size()) {
                                // With 3 pictures, the first two replies leave 1 and then 2 URLs
                                // and return here; the third makes 3 equal 3 and goes on to send
                                // the post.
                                return;
                            }
                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                // 把元素添加到列表
                                array.put(uploadedUrls.get(i));
                            }

                            if (uploadedUrls.size() != array.length()) {
                                return;
                            }

                            // The body becomes a JSON object with content, clan_id and img, where
                            // img is the array of full picture URLs.
                            postJson.put("img", array);

                            RequestBody postBody = RequestBody.create(mediaType, String.valueOf(postJson));

                            // Sent as a JSON body with the token header; on success the screen
                            // closes.
                            OkGo.<String>post("https://content.example/api/dynamic/add")
                                    .tag(this)
                                    .headers("token", token)
                                    .upRequestBody(postBody)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                            // 成功就结束界面
                                            finish();
                                        }
                                    });

                        } catch (JSONException e) {
                            // On a parse error the post is not sent and the screen stays open;
                            // the user is told.
                            e.printStackTrace();
                            ToastUtils.showShort("图片上传失败");
                        }
                    }
                });
            }
            // A failed upload adds nothing to uploadedUrls, so the counts never match and the post
            // is not sent; the user is told, and may save again.
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled here; other codes fall through with no effect.
                case 188:
                    // 图片/视频/音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, so earlier choices stay in the list.
                    selectedMedia.addAll(selectList);
                    //设置adapter
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The edit box and the grid also use this listener but have no case of their own, so their
        // clicks end in default.
        switch (v.getId()) {
            case R.id.domestic_back:
                finish();
                break;

            case R.id.domestic_baocun:
                // With no pictures nothing is sent, since the post is only ever sent from an
                // upload reply.
                if (selectedMedia.size() != 0) {
                    // URLs of an earlier save are not counted again.
                    uploadedUrls.clear();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        // One request per picture, all started at once; each is named from the
                        // current time in milliseconds.
                        uploadImage(selectedMedia.get(i).getPath(), System.currentTimeMillis() + ".jpg");
                    }
                }
                break;
            case R.id.iv_picter:
                // Asks only for the remaining slots: for example, 6 - 2 = 4.
                PageUtils.getInstance().openPictureSelector(this, this, maxSelectNum - selectedMedia.size(), false);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_domestic);
        backButton = findViewById(R.id.domestic_back);
        saveButton = findViewById(R.id.domestic_baocun);
        contentEdit = findViewById(R.id.domestic_public);
        pickImageButton = findViewById(R.id.iv_picter);
        recyclerView = findViewById(R.id.rv_domestic);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // 输入内容点击
        contentEdit.setOnClickListener(this);
        // 照片按钮选择
        pickImageButton.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
        // Must follow the findViewById calls above, because it sets the layout manager and adapter
        // on recyclerView. It must also run before any click, because it creates selectedMedia.
        initRecyclerView();
    }
}

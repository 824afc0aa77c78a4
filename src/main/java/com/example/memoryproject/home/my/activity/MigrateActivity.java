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
import com.example.memoryproject.utils.StatusBarUtils;
import com.luck.picture.lib.k0;

import d.p.a.d.c_2;
import d.p.a.k.c.d_2;

import g.b0;
import g.c0;
import g.d0;
import g.g0;
import g.h0;
import g.i0;
import g.j;
import g.k;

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
     * Passed to the adapter as the most images one post can hold.
     */
    private int maxSelect = 6;
    private OriginAdapter adapter;

    /**
     * One entry per finished upload, kept for the activity's lifetime. The post is sent only when
     * its size equals selectedList's.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private String token;//获取登陆的标识
    private int clanId;//家族id




    private List<com.luck.picture.lib.e1.a_2> selectedList;


    private void initAdapter(){
        selectedList = new ArrayList<>();
        // Three thumbnails per row.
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
     * Sends one image as a multipart request. Each reply appends its URL, and only the reply that
     * completes the set posts the text. With 3 images, the first two replies return at the size
     * check and the third sends the post.
     */
    private void uploadImage(String filePath, String fileName){
        //实例化file并添加到参数中
        File file = new File(filePath);
        h0 requestFile =h0.c( b0.d("image/jpg"), file);
        //添加参数
    c0.a_2 builder = new c0.a_2();
        builder.e(c0.f);
        builder.b("file_name", fileName,requestFile);
        builder.a("imagetype","multipart/form-data");
        c0 requestBody = builder.d();
        //进行post请求
    g0.a_2 requestBuilder = new g0.a_2();
        requestBuilder.j("http://api.clan.example/api/Upload");
        requestBuilder.f(requestBody);
        g0 request = requestBuilder.a();
    d0.b_2 okhttpBuilder = new d0.b_2();
    d0 okHttpClient = okhttpBuilder.b();
        // A failed upload adds no URL, so the counts never match and the post is not sent.
        okHttpClient.r(request).c(new k() {
            @Override
            public void b(j call, IOException e) {

            }

            @Override
            public void a(j call, final i0 response) {
                // Replies arrive on a network thread. Running on the main thread serializes the
                // appends to uploadedUrls and lets contentEdit be read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String string = response.c().B();
                            // 上传照片结束后才能做文本发贴的动作
                            String img = new JSONObject(string).getString("data");
                            // The server returns a relative path in "data", which is prefixed
                            // here.
                            uploadedUrls.add("https://test.clan.example/"+img);
                            // 拼接json
                            JSONObject json = new JSONObject();
                            json.put("content", contentEdit.getText().toString());
                            json.put("clan_id", clanId);

                            b0 mediaType = b0.d("application/json; charset=utf-8");
                            String[] urlArray=new String[uploadedUrls.size()];
                            JSONArray jsonArray = new JSONArray();
                            if (uploadedUrls.size()!=selectedList.size())
                                return;
                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                jsonArray.put(uploadedUrls.get(i));
                            }

                            if (uploadedUrls.size()!=jsonArray.length())
                                return;

                            json.put("img", jsonArray);
                            h0 body = h0.d(mediaType, String.valueOf(json));
                            d_2 postRequest = d.p.a.a_2.l("https://test.clan.example/api/dynamic/add");
                            postRequest.x(this);
                            postRequest.s("token",token);
                            ((d.p.a.k.c.a_2) postRequest).C(body);
                            ((d.p.a.k.b_2) postRequest).d(new c_2() {
                                        @Override
                                        public void c(d.p.a.j.d_2<String> response) {
                                            // Closes the page on any reply, whatever its code.
                                            finish();
                                        }
                                    });
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }








    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                // 图片选择器的请求码
                if (requestCode == 188) {
                    List<com.luck.picture.lib.e1.a_2> resultList = k0.f(data);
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
            case R.id.migrate_baocun:
                int size = selectedList.size();
                // With no images selected nothing is sent, not even the text.
                if(size!=0){
                    for (int i = 0; i < size; i++) {
                        String filePath = selectedList.get(i).w();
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
        contentEdit.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        // These views share the listener, but onClick has no case for their ids, so clicks on them
        // do nothing.
        recyclerView.setOnClickListener(this);

        initAdapter();

    }
}

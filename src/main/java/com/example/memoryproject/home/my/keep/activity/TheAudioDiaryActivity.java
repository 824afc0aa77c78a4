/*
 * Publishes an audio diary. The user picks an audio file through the system picker, it is uploaded
 * at once, and the returned path is kept in params under "music". Tapping save asks for a title in
 * a popup, then posts the title, the typed text and fixed values as a JSON note. params lives as
 * long as the activity, so a later upload overwrites music and a second publish reuses the keys
 * already there. The screen closes only when the note is accepted with code 200.
 */
package com.example.memoryproject.home.my.keep.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频日记: a text and a recording (a local audio file, uploaded as PublicImageTextActivity uploads
 * its music); "发布" asks for a title and publishes the diary as a note.
 */
public class TheAudioDiaryActivity extends AppCompatActivity {

    /**
     * The note request's body, filled in by the upload callback and by publish; a diary published
     * without a pick has no music key.
     */
    private final Map<String, Object> params = new HashMap<>();
    private EditText content;
    private TextView audioPath;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_the_audio_diary);
        // Read once at creation and used for both the upload and the publish request.
        token = SpUtils.getString(MyApp.getContext(), "token");
        content = findViewById(R.id.et_audio_content);
        audioPath = findViewById(R.id.tv_audio_path);
        ((TextView) findViewById(R.id.tv_common_title)).setText("音频日记");
        ((TextView) findViewById(R.id.tv_common_save)).setText("发布");
        findViewById(R.id.ll_common_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_select_audio).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/*");
            // 17 ties this pick to the check in onActivityResult.
            startActivityForResult(intent, 17);
        });
        findViewById(R.id.tv_common_save).setOnClickListener(v -> {
            // When the popup is confirmed, asInputConfirm hands the entered text to publish as the
            // title.
            new XPopup.Builder(this).asInputConfirm("", "请输入作品标题", this::publish).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancel or a missing intent end here without a toast.
        if (requestCode != 17 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The content uri is turned into a file path so it can be sent as a File; null means no
        // readable path was found.
        String filePath = PublicImageTextActivity.getFilePathFromUri(this, uri);
        if (filePath == null) {
            Toast.makeText(this, "请把文件放到目录下（如：Music或Download）", Toast.LENGTH_LONG).show();
            return;
        }
        // Sent as a multipart form with the file under file_name, and the answer's data string is
        // taken as the stored path.
        OkGo.<String>post("https://api.notes.example/api/upload/index")
                .tag(this)
                .headers("token", token)
                .params("file_name", new File(filePath))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike publish, this does not check the code: the data value is shown in
                        // the label and kept as music.
                        String path = JSON.parseObject(response.body()).getString("data");
                        audioPath.setText("音频（" + path + "）");
                        params.put("music", path);
                    }
                });
    }

    private void publish(String title) {
        params.put("name", title);
        params.put("content", content.getText().toString());
        // bj_img is sent as the text of an empty JSON array, and chakan as 1, the value
        // KeepFragment asks for.
        params.put("bj_img", "[]");
        params.put("chakan", 1);
        OkGo.<String>post("https://api.notes.example/api/notepad/add")
                .tag(this)
                .headers("token", token)
                .upJson(JSON.toJSONString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // On any other code the screen stays open and shows no message.
                        if (json.getIntValue("code") == 200) {
                            finish();
                        }
                    }
                });
    }
}

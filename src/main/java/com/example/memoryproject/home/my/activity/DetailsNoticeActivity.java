/*
 * Shows one notice and lets the user delete it. The notice id does not come from the Intent: both
 * the detail GET and the delete POST read "id" and "token" from SpUtils, so an earlier screen must
 * have stored them. loadNoticeDetail runs from onCreate and fills the two text fields. The delete
 * click posts the id and closes the screen on any successful HTTP reply.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsNoticeActivity extends AppCompatActivity {
    @BindView(R.id.details_date)
    TextView details_notice_content;
    @BindView(R.id.details_list)
    TextView details_notice_date;
    @BindView(R.id.design_menu_item_action_area_stub)
    ImageView detail_back;
    @BindView(R.id.detail_text5)
    TextView detail_title_del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_notice);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        loadNoticeDetail();
    }

    @OnClick({R.id.design_menu_item_action_area_stub, R.id.detail_text5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.design_menu_item_action_area_stub:
                finish();
                break;
            case R.id.detail_text5:
                // The token and id are read again on each click, so they come from storage at the
                // time of the click.
                String token = SpUtils.getString(MyApp.getContext(), "token");
                int id = SpUtils.getInt(MyApp.getContext(), "id");
                PostRequest request = OkGo.post("https://server.example/api/notice/del").tag(this).headers("token", token);
                // The id goes as a form parameter, not as a JSON body.
                request.params("id", id).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // finish runs on any successful HTTP reply, before and regardless of what
                        // the body says.
                        finish();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The "data" string of the reply is shown as the toast text.
                            String msg = jsonObject.getString("data");
                            Toast.makeText(DetailsNoticeActivity.this, msg+"", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    //网络请求
    private void loadNoticeDetail() {
        String token = SpUtils.getString(MyApp.getContext(), "token");
        int id = SpUtils.getInt(MyApp.getContext(), "id");
        GetRequest request = OkGo.get("https://server.example/api/notice/details").tag(this).headers("token", token);
        request.params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // org.json's getString returns a nested object as its JSON text, so parsing it
                    // again works whether the server sends an object or a JSON string.
                    String data = jsonObject.getString("data");
                    JSONObject notice = new JSONObject(data);
                    String content = notice.getString("content");
                    String create_time = notice.getString("create_time");
                    // Html.fromHtml turns the HTML tags in content into styled text instead of
                    // showing them raw.
                    details_notice_content.setText(Html.fromHtml(content));
                    details_notice_date.setText(create_time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

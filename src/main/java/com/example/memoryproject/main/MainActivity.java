/*
 * Routes the app's launch: a stored "token" starts JWebSocketClientService and jumps to
 * HomeActivity, otherwise the login layout is shown and its button posts a guest login. On a
 * code-200 reply login() stores the token and user id, starts the same service, then opens
 * BindingActivity with the token when the reply has no mobile, or HomeActivity otherwise. Either
 * way this activity then finishes.
 */
package com.example.memoryproject.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.home.activity.HomeActivity;
import com.example.memoryproject.im.JWebSocketClientService;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 登录: a user with a saved token goes straight on to the hub; otherwise one tap signs in through
 * the backend, and a user without a phone binds one first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means a stored non-empty token never inflates the login
        // layout or binds its button.
        if (!TextUtils.isEmpty(SpUtils.getString(this, "token"))) {
            startService(new Intent(this, JWebSocketClientService.class));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        StatusBarUtils.setStatusBar(this);
        findViewById(R.id.main_login).setOnClickListener(v -> login());
    }

    private void login() {
        OkGo.<String>post("https://test.app.example/api/login/guest")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // An HTTP success can still be a refusal: any code but 200, including a
                        // missing code that getIntValue reads as 0, shows the backend's msg and
                        // keeps the user on this screen.
                        if (jsonObject.getIntValue("code") != 200) {
                            Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        String token = data.getString("token");
                        // The token and id are saved before the route is chosen, so the next
                        // launch takes the early path in onCreate even if binding is left
                        // unfinished.
                        SpUtils.putString(MainActivity.this, "token", token);
                        SpUtils.putInt(MainActivity.this, "current_user_id", data.getIntValue("id"));
                        startService(new Intent(MainActivity.this, JWebSocketClientService.class));
                        Intent intent;
                        // A null mobile and an empty one both count as having no phone.
                        if (TextUtils.isEmpty(data.getString("mobile"))) {
                            intent = new Intent(MainActivity.this, BindingActivity.class);
                            intent.putExtra("token", token);
                        } else {
                            intent = new Intent(MainActivity.this, HomeActivity.class);
                        }
                        startActivity(intent);
                        // Finishing drops the login screen from the back stack, so Back from the
                        // next screen does not return here.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP errors show one fixed message instead of the backend's
                        // msg, and the button stays for a retry.
                        Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

/*
 * Shows a list fetched once on create. It sends a GET to the nearby list route with the stored
 * token, parses the reply's "data" array into nearbybean.DataBean items, and hands them to
 * MynearbyAdapter through the shared works list. The adapter is built on that list before the
 * request goes out, so the reply only has to refill the list and notify.
 */
package com.example.memoryproject.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.MynearbyAdapter;
import com.example.memoryproject.home.my.bean.nearbybean;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 附近: the works of the users around (MynearbyAdapter), albums and notes, newest first.
 */
public class NearbyActivity extends AppCompatActivity {

    /**
     * Passed to the adapter at creation and refilled in place, never reassigned.
     */
    private final ArrayList<nearbybean.DataBean> works = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ((TextView) findViewById(R.id.tv_common_title)).setText("附近");
        findViewById(R.id.tv_common_save).setVisibility(View.GONE);
        findViewById(R.id.ll_common_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_nearby);
        list.setLayoutManager(new LinearLayoutManager(this));
        MynearbyAdapter adapter = new MynearbyAdapter(this, works);
        list.setAdapter(adapter);
        // tag(this) marks the request with this screen, so it can be cancelled by that tag.
        OkGo.<String>get("https://api.memoryproject.example/api/nearby/selList")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // Any other code leaves the list as it was (empty on first load) and shows
                        // no message.
                        if (json.getIntValue("code") == 200) {
                            works.clear();
                            // The array is turned back into text and parsed again as typed beans.
                            works.addAll(JSON.parseArray(json.getJSONArray("data").toJSONString(), nearbybean.DataBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}

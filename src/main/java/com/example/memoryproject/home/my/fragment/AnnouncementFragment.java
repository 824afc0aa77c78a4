/*
 * Asks the server for the clan's first page of notices and passes each notice's time and content
 * to addRow, making the returned view open that notice.
 */
package com.example.memoryproject.home.my.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.activity.DetailsNoticeActivity;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.request.GetRequest;

/**
 * 公告: the clan's notices, as ReleaseNoticeActivity writes them (first page); a tap opens the
 * notice, whose id DetailsNoticeActivity reads from SpUtils "id".
 */
public class AnnouncementFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        return get("https://test.memoryapp.example/api/notice/list").params("clan_id", clanId).params("page", 1);
    }

    @Override
    protected void show(JSONObject answer) {
        // The list is expected under data.data of the answer.
        JSONArray notices = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < notices.size(); i++) {
            JSONObject notice = notices.getJSONObject(i);
            // The lambda captures this iteration's notice, so each row opens its own id.
            addRow(notice.getString("create_time"), notice.getString("content"), true).setOnClickListener(v -> {
                // The id is stored before the activity starts because DetailsNoticeActivity looks
                // it up there; getIntValue yields 0 when the id is absent.
                SpUtils.putInt(MyApp.getContext(), "id", notice.getIntValue("id"));
                startActivity(new Intent(getContext(), DetailsNoticeActivity.class));
            });
        }
    }
}

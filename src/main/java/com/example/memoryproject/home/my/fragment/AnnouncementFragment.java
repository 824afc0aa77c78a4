package com.example.memoryproject.home.my.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 公告: the clan's notices, as ReleaseNoticeActivity writes them (first page).
 */
public class AnnouncementFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        return get("https://test.memoryapp.example/api/notice/list").params("clan_id", clanId).params("page", 1);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray notices = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < notices.size(); i++) {
            JSONObject notice = notices.getJSONObject(i);
            addRow(notice.getString("create_time"), notice.getString("content"), true);
        }
    }
}

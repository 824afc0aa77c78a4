package com.example.memoryproject.home.my.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 活动: the clan's events, as PublishActivity writes them (first page).
 */
public class EventsFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        return get("https://server.example/api/activity/activityList").params("clan_id", clanId).params("page", 1);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray events = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < events.size(); i++) {
            JSONObject event = events.getJSONObject(i);
            addRow(event.getString("title") + "  " + event.getString("site") + "  " + event.getString("create_time"), event.getString("content"), true);
        }
    }
}

/*
 * Lists the chosen clan's events from the first page of the activity list, one row per event, and
 * a tap on a row opens EventDetailsActivity with that event's id. SectionFragment does the loading
 * on resume: it calls request, then show with the parsed answer.
 */
package com.example.memoryproject.home.my.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.EventDetailsActivity;
import com.lzy.okgo.request.GetRequest;

/**
 * 活动: the clan's events, as PublishActivity writes them (first page); a tap opens the event.
 */
public class EventsFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        // SectionFragment.onResume reads clanId from preferences just before it calls this, so the
        // id sent is the current one.
        return get("https://server.example/api/activity/activityList").params("clan_id", clanId).params("page", 1);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray events = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < events.size(); i++) {
            JSONObject event = events.getJSONObject(i);
            addRow(event.getString("title") + "  " + event.getString("site") + "  " + event.getString("create_time"), event.getString("content"), true)
                    .setOnClickListener(v -> startActivity(new Intent(getContext(), EventDetailsActivity.class).putExtra("id", event.getIntValue("id"))));
        }
    }
}

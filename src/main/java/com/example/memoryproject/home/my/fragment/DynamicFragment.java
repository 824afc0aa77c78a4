/*
 * Requests the clan's first page of posts and passes each post's time and content to addRow, in
 * the order the server lists them.
 */
package com.example.memoryproject.home.my.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 动态: the clan's posts, as PublishDynamicActivity writes them (first page).
 */
public class DynamicFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        return get("https://content.example/api/dynamic/list").params("clan_id", clanId).params("page", 1);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray posts = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < posts.size(); i++) {
            JSONObject post = posts.getJSONObject(i);
            // Unlike notices, these rows get no click handler, and false is passed where
            // AnnouncementFragment passes true.
            addRow(post.getString("create_time"), post.getString("content"), false);
        }
    }
}

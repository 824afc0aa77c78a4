package com.example.memoryproject.home.my.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 故事: the stories that the user in argument "uid" (the signed-in user when empty) wrote in
 * PublicImageTextActivity and left visible (chakan 1), first page.
 */
public class KeepFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        String uid = getArguments() == null ? null : getArguments().getString("uid");
        GetRequest<String> request = get("https://api.notes.example/api/notepad/userList").params("chakan", 1).params("page", 1);
        return TextUtils.isEmpty(uid) ? request : request.params("user_id", uid);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray stories = answer.getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < stories.size(); i++) {
            JSONObject story = stories.getJSONObject(i);
            addRow(story.getString("name"), story.getString("content"), false);
        }
    }
}

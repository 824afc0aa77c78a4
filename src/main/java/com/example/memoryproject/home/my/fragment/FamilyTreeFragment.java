/*
 * Shows the first genealogy profile returned for a user as four headed rows (name, generation
 * name, native place, intro), or as a single notice row when the list is empty.
 */
package com.example.memoryproject.home.my.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 家谱: the genealogy profile of the user in argument "uid" (the signed-in user when empty), as
 * EditDataActivity writes it.
 */
public class FamilyTreeFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        String uid = getArguments() == null ? null : getArguments().getString("uid");
        GetRequest<String> request = get("https://test.clanapp.example/api/Genealogy/ckMsg");
        // Without a uid the request goes out with no user_id parameter, carrying only the token
        // header that SectionFragment adds.
        return TextUtils.isEmpty(uid) ? request : request.params("user_id", uid);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray profiles = answer.getJSONArray("data");
        if (profiles.isEmpty()) {
            addRow(null, "暂无家谱资料", false);
            return;
        }
        JSONObject profile = profiles.getJSONObject(0);
        // The name row joins xing and uname with no separator between them.
        addRow("姓名", profile.getString("xing") + profile.getString("uname"), false);
        addRow("字辈", profile.getString("zi_bei"), false);
        addRow("籍贯", profile.getString("ji_guan"), false);
        addRow("简介", profile.getString("content"), false);
    }
}

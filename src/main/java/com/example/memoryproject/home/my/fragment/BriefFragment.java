/*
 * Fetches the clan's introduction by clan id and shows it as a single row.
 */
package com.example.memoryproject.home.my.fragment;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 简介: the clan's introduction, as BriefEditActivity writes it.
 */
public class BriefFragment extends SectionFragment {

    @Override
    protected GetRequest<String> request() {
        return get("https://test.clanapp.example/api/clan/selClanintro").params("id", clanId);
    }

    @Override
    protected void show(JSONObject answer) {
        // The text is read from data.clan_intro; null stands where the list fragments pass
        // create_time.
        addRow(null, answer.getJSONObject("data").getString("clan_intro"), false);
    }
}

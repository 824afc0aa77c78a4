package com.example.memoryproject.home.my.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * One of the clan's four HTML sections that AddHtmlActivity writes (its "dbname"): the last text
 * saved for the clan.
 */
public abstract class HtmlSectionFragment extends SectionFragment {
    private final String dbname;

    protected HtmlSectionFragment(String dbname) {
        this.dbname = dbname;
    }

    @Override
    protected GetRequest<String> request() {
        return get("https://test.server.example/api/Xing_Filiation/sel").params("clan_id", clanId).params("dbname", dbname);
    }

    @Override
    protected void show(JSONObject answer) {
        JSONArray saved = answer.getJSONArray("data");
        if (!saved.isEmpty()) {
            addRow(null, saved.getJSONObject(saved.size() - 1).getString("content"), true);
        }
    }
}

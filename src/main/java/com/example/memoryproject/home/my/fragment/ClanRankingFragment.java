package com.example.memoryproject.home.my.fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

/**
 * "<surname>姓排行": the clans of the surname, the most members first.
 */
public class ClanRankingFragment extends OtherClanFragment {

    @Override
    protected GetRequest<String> request() {
        return OkGo.<String>get("https://test.server.example/api/clan/xingRanking").params("xing", surname());
    }
}

package com.example.memoryproject.home.my.fragment;

import android.os.Bundle;

import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

/**
 * "<surname>姓宗亲": the clans of the surname (argument "surname", else the stored one), paged.
 */
public class OtherClanFragment extends LineageFragment {

    /** The surname handed to the tab, else the one WelcomeReturnHomeActivity stored. */
    protected String surname() {
        Bundle args = getArguments();
        String surname = args == null ? null : args.getString("surname");
        return surname != null ? surname : SpUtils.getString(MyApp.getContext(), "surname");
    }

    @Override
    protected GetRequest<String> request() {
        return OkGo.<String>get("https://test.server.example/api/clan/xingClan").params("xing", surname());
    }
}

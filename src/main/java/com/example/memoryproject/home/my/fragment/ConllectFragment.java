package com.example.memoryproject.home.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The "我的收藏" tab of MyMusicActivity: the user's collected tracks, chosen as in the search tab.
 */
public class ConllectFragment extends SelectMusicFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setVisibility(View.GONE);
    }

    @Override
    protected String musicUrl() {
        return "https://api.memoryproject.example/api/music/selCollect";
    }
}

package com.example.memoryproject.home.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The template tabs of the album screen: the same pages of tabs as MusicPagerAdapter.
 */
public class MusicTypeAdapter extends MusicPagerAdapter {

    public MusicTypeAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
        super(fm, behavior, fragments, titles);
    }
}

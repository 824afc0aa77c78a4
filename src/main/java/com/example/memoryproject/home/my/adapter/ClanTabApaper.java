/*
 * Feeds a FragmentPagerAdapter from two lists paired by index: page i is fragments.get(i) and its
 * tab title is topics.get(i).getTitle(). The page count comes from the fragment list alone.
 */
package com.example.memoryproject.home.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.memoryproject.model.TopicBean;

import java.util.List;

/**
 * The pages of a clan's home, one per topic and titled by it.
 */
public class ClanTabApaper extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<TopicBean> topics;

    public ClanTabApaper(FragmentManager manager, List<Fragment> fragments, List<TopicBean> topics, boolean isSelf) {
        super(manager);
        this.fragments = fragments;
        this.topics = topics;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The same index looks up the title as the page, so topics needs at least as many entries
        // as fragments. Otherwise this throws IndexOutOfBoundsException.
        return topics.get(position).getTitle();
    }
}

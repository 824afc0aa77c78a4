package com.example.memoryproject.home.my.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs of titled pages. Each page gets in its arguments what the tabs share: the surname
 * ("surname"), whether they show the signed-in user's own data ("isSelf") and whose data they
 * show ("uid", empty for the signed-in user).
 */
public class CurrencyAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;
    private final boolean isSelf;
    private final String uid;
    private String surname;

    public CurrencyAdapter(FragmentManager manager, int behavior, List<Fragment> fragments, List<String> titles, boolean isSelf, String uid) {
        super(manager, behavior);
        this.fragments = fragments;
        this.titles = titles;
        this.isSelf = isSelf;
        this.uid = uid;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putString("surname", surname);
        args.putBoolean("isSelf", isSelf);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

package com.example.memoryproject.home.my.fragment;

/**
 * "我的宗亲" of the surname pages: the signed-in user's clans.
 */
public class MyClanFragment extends LineageFragment {
}

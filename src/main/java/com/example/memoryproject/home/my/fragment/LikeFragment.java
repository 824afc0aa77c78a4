package com.example.memoryproject.home.my.fragment;

/**
 * 像赞: the clan's "like_praise" section.
 */
public class LikeFragment extends HtmlSectionFragment {

    public LikeFragment() {
        super("like_praise");
    }
}

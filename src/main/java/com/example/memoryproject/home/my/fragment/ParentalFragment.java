package com.example.memoryproject.home.my.fragment;

/**
 * 家训: the clan's "jia_lecture" section.
 */
public class ParentalFragment extends HtmlSectionFragment {

    public ParentalFragment() {
        super("jia_lecture");
    }
}

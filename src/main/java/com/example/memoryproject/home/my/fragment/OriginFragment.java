package com.example.memoryproject.home.my.fragment;

/**
 * 源流: the clan's "xing_filiation" section.
 */
public class OriginFragment extends HtmlSectionFragment {

    public OriginFragment() {
        super("xing_filiation");
    }
}

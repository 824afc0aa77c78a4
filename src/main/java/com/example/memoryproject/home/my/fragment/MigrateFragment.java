package com.example.memoryproject.home.my.fragment;

/**
 * 迁徙: the clan's "jia_migrate" section.
 */
public class MigrateFragment extends HtmlSectionFragment {

    public MigrateFragment() {
        super("jia_migrate");
    }
}

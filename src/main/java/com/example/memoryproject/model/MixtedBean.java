package com.example.memoryproject.model;

/**
 * A help question and the page that answers it.
 */
public class MixtedBean {

    private final int id;
    private final String title;
    private final String url;

    public MixtedBean(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

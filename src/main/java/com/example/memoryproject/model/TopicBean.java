package com.example.memoryproject.model;

/**
 * A topic of a clan's home page: its icon, its title and a count.
 */
public class TopicBean {
    private final int iconRes;
    private final String title;
    private final int count;

    public TopicBean(int iconRes, String title, int count) {
        this.iconRes = iconRes;
        this.title = title;
        this.count = count;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}

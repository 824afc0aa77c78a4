package com.example.memoryproject.home.my.bean;

/**
 * A cell of a clan's section grid: its name and icon.
 */
public class GirdViewBean {
    private final String name;
    private final int iconRes;

    public GirdViewBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}

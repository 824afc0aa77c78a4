package com.example.memoryproject.home.my.bean;

/**
 * A diary background template: the full URL of its picture and its id.
 */
public class Notepad_TemplateBean {

    private final String thumb;
    private final int id;

    public Notepad_TemplateBean(String thumb, int id) {
        this.thumb = thumb;
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public int getId() {
        return id;
    }
}

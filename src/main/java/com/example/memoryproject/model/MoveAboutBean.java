package com.example.memoryproject.model;

/**
 * One activity of a clan, as api/activity/activityList lists it: its id, name, place and start time.
 */
public class MoveAboutBean {
    private int id;
    private String title;
    private String site;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

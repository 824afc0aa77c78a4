package com.example.memoryproject.model;

/**
 * A clan's ad (api/advertisement/selInfo, selList): its type (1 image, 2 image with link), link,
 * image and the days it is shown.
 */
public class AdDetail {

    private int id;
    private int type;
    private String dj_url;
    private String img;
    private int stop_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDj_url() {
        return dj_url;
    }

    public void setDj_url(String dj_url) {
        this.dj_url = dj_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStop_time() {
        return stop_time;
    }

    public void setStop_time(int stop_time) {
        this.stop_time = stop_time;
    }
}

package com.example.memoryproject.model;

/**
 * A clan's banner entry (api/clan/myclanInfo): its image path and the link a tap opens.
 */
public class BannerBean {
    private String img;
    private String dj_url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDj_url() {
        return dj_url;
    }

    public void setDj_url(String dj_url) {
        this.dj_url = dj_url;
    }
}

/*
 * Holds one album's detail with plain accessors and no logic. Its pages come as a List of
 * PhotoTempBean, each carrying a page's picture, text and layout values.
 */
package com.example.memoryproject.model;

import java.util.List;

/**
 * An album's detail (api/album/albumInfo): name, likes, comments, pages, music and whether the
 * user likes it (status 1).
 */
public class PDBean {

    private String name;
    private int zan;
    private int ping_lun;
    /**
     * getImgs and setImgs pass this list by reference, so changes a caller makes to it show
     * through here; it is null until set.
     */
    private List<PhotoTempBean> imgs;
    private String music;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getPing_lun() {
        return ping_lun;
    }

    public void setPing_lun(int ping_lun) {
        this.ping_lun = ping_lun;
    }

    public List<PhotoTempBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<PhotoTempBean> imgs) {
        this.imgs = imgs;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Leaves imgs out, so logging an album never prints its pages.
        return "PDBean{name=" + name + ", zan=" + zan + ", ping_lun=" + ping_lun + ", music=" + music + ", status=" + status + "}";
    }
}

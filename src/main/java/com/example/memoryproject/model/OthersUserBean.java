/*
 * Holds one profile's seven fields with plain accessors and no logic; the String fields read as
 * null when unset.
 */
package com.example.memoryproject.model;

/**
 * Another user's profile as api/user/ckuser answers it; gz is 1 when the signed-in user follows them.
 */
public class OthersUserBean {
    private int id;
    private String avatar;
    private String nickname;
    private String content;
    private String ji_guan;
    private String bj_img;
    /**
     * gz is an int, so when the reply leaves it out the field stays 0.
     */
    private int gz;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJi_guan() {
        return ji_guan;
    }

    public void setJi_guan(String ji_guan) {
        this.ji_guan = ji_guan;
    }

    public String getBj_img() {
        return bj_img;
    }

    public void setBj_img(String bj_img) {
        this.bj_img = bj_img;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    @Override
    public String toString() {
        // Prints only id, nickname and gz, leaving out avatar, content, ji_guan and bj_img;
        // nickname is not quoted, so a null one prints as null.
        return "OthersUserBean{id=" + id + ", nickname=" + nickname + ", gz=" + gz + "}";
    }
}

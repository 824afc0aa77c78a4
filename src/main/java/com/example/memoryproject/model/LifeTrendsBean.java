package com.example.memoryproject.model;

import java.io.Serializable;

/**
 * One clan post (动态) as api/dynamic/list answers it: its poster, date, text and pictures
 * ({@code img} is the JSON text of the pictures' paths).
 */
public class LifeTrendsBean implements Serializable {
    private int id;
    private String avatar;
    private String nickname;
    private String create_time;
    private String content;
    private String img;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

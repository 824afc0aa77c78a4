package com.example.memoryproject.model;

/**
 * One person signed up for an activity, as api/activity_caozuo/canRen lists them: their user id and
 * nickname.
 */
public class SignUpBean {
    private int id;
    private String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

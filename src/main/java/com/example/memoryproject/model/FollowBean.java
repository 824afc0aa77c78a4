/*
 * Holds a followed user's int id, nickname and avatar with plain accessors; when unset, id reads
 * as 0 and the two Strings as null.
 */
package com.example.memoryproject.model;

/**
 * A user the signed-in user follows, as api/user/attentionList answers it.
 */
public class FollowBean {
    private int id;
    private String nickname;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

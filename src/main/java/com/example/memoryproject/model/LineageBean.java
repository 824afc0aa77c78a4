/*
 * Plain holder for one clan entry's id, clan_name, avatar and user_num, with getters and setters
 * and no logic.
 */
package com.example.memoryproject.model;

/**
 * A clan in a user's list of clans, as api/clan/myClan answers it.
 */
public class LineageBean {
    private int id;
    private String clan_name;
    private String avatar;
    /**
     * user_num is an int, unlike the text fields, so it can be shown or compared without parsing;
     * when unset it reads 0.
     */
    private int user_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}

/*
 * Plain holder for the hub header's four values, with getters and setters and no logic; an unset
 * int reads as 0 and an unset String as null.
 */
package com.example.memoryproject.model;

/**
 * The header of a clan's management hub: avatar, money and member count.
 */
public class ClanRelatives {
    private int id;
    private String avatar;
    /**
     * clan_money is text, so any sum or comparison needs parsing first.
     */
    private String clan_money;
    private int user_num;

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

    public String getClan_money() {
        return clan_money;
    }

    public void setClan_money(String clan_money) {
        this.clan_money = clan_money;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}

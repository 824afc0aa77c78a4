package com.example.memoryproject.home.my.bean;

/**
 * One of the user's clans in the clan list: clan_type 0 is a personal clan, any other an enterprise.
 */
public class MyClanListBean {
    private int id;
    private String clan_name;
    private int clan_type;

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

    public int getClan_type() {
        return clan_type;
    }

    public void setClan_type(int clan_type) {
        this.clan_type = clan_type;
    }

    @Override
    public String toString() {
        return "MyClanListBean{id=" + id + ", clan_name='" + clan_name + "', clan_type=" + clan_type + "}";
    }
}

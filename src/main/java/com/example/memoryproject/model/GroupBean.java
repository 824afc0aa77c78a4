package com.example.memoryproject.model;

import java.io.Serializable;

/**
 * A position (role) of a clan: deng_ji 1 is the default position, status 1 a position that is full;
 * num is the count of members holding it.
 */
public class GroupBean implements Serializable {
    private int id;
    private String js_name;
    private int deng_ji;
    private int status;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJs_name() {
        return js_name;
    }

    public void setJs_name(String js_name) {
        this.js_name = js_name;
    }

    public int getDeng_ji() {
        return deng_ji;
    }

    public void setDeng_ji(int deng_ji) {
        this.deng_ji = deng_ji;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "GroupBean{id=" + id + ", js_name='" + js_name + "', deng_ji=" + deng_ji + ", num=" + num + "}";
    }
}

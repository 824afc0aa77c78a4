/*
 * One withdrawal record as plain fields; money and create_time keep the backend's text as sent, so
 * a caller that needs a number or a date must parse it.
 */
package com.example.memoryproject.model;

/**
 * One fund record of an activity (a withdrawal asked for), as api/activity/selMoneylist lists it.
 */
public class TqHistoryBean {
    private int id;
    /**
     * The amount as text. Nothing here checks, parses or rounds it.
     */
    private String money;
    private String content;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

/*
 * Plain holder of one wallet record's id, content, money and create_time, with getters and setters
 * and no logic.
 */
package com.example.memoryproject.model;

/**
 * One record of the wallet (api/wallet_caozuo/selInfo): what was done, the amount it moved and
 * when.
 */
public class EquivalenceBean {

    private int id;
    private String content;
    /**
     * money is text, so it keeps whatever form the record carries and must be parsed before any
     * arithmetic.
     */
    private String money;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

/*
 * Carries one clan's account fields as plain getters and setters, with no checks or logic. All
 * eight fields are Strings, so an unset one reads as null rather than empty, and callers must
 * handle that before they display or use it.
 */
package com.example.memoryproject.model;

/**
 * A clan's account and payee data (contact, bank card and its photo, avatar).
 */
public class AccountBean {
    /**
     * user_phone and user_email are stored as given, with no format checking.
     */
    private String user_phone;
    private String user_email;
    private String clan_name;
    private String yh_payee;
    private String yh_num;
    private String yh_name;
    /**
     * avatar and yh_img hold image references as text; nothing here resolves or validates them.
     */
    private String avatar;
    private String yh_img;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getClan_name() {
        return clan_name;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public String getYh_payee() {
        return yh_payee;
    }

    public void setYh_payee(String yh_payee) {
        this.yh_payee = yh_payee;
    }

    public String getYh_num() {
        return yh_num;
    }

    public void setYh_num(String yh_num) {
        this.yh_num = yh_num;
    }

    public String getYh_name() {
        return yh_name;
    }

    public void setYh_name(String yh_name) {
        this.yh_name = yh_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getYh_img() {
        return yh_img;
    }

    public void setYh_img(String yh_img) {
        this.yh_img = yh_img;
    }
}

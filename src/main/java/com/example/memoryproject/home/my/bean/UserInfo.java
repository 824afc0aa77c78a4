/*
 * Carries one profile as fifteen final fields, all filled by a single constructor and never
 * changed afterwards; eleven of them are read through getters.
 */
package com.example.memoryproject.home.my.bean;

/**
 * The signed-in user's genealogy profile, as api/Genealogy/selMsg answers it.
 */
public class UserInfo {
    private final int id;
    private final String uname;
    private final String xing;
    private final String shengri;
    private final String zi_bei;
    /**
     * sex, jie_hun, name_auth, chakan_status and pai_hang are integer codes kept exactly as
     * received; this class gives them no meaning.
     */
    private final int sex;
    private final int jie_hun;
    private final String ji_guan;
    private final String phone;
    private final int name_auth;
    private final String nhom;
    private final String content;
    /**
     * money is kept as a String, so nothing is rounded or parsed here.
     */
    private final String money;
    private final int chakan_status;
    private final int pai_hang;

    /**
     * The fifteen parameters follow the field order; nine Strings and six ints sit side by side,
     * so a swapped argument of the same type compiles silently.
     */
    public UserInfo(int id, String uname, String xing, String shengri, String zi_bei, int sex, int jie_hun, String ji_guan, String phone, int name_auth, String nhom, String content, String money, int chakan_status, int pai_hang) {
        this.id = id;
        this.uname = uname;
        this.xing = xing;
        this.shengri = shengri;
        this.zi_bei = zi_bei;
        this.sex = sex;
        this.jie_hun = jie_hun;
        this.ji_guan = ji_guan;
        this.phone = phone;
        this.name_auth = name_auth;
        this.nhom = nhom;
        this.content = content;
        this.money = money;
        this.chakan_status = chakan_status;
        this.pai_hang = pai_hang;
    }

    public String getXing() {
        return xing;
    }

    public String getUname() {
        return uname;
    }

    public String getZi_bei() {
        return zi_bei;
    }

    public int getPai_hang() {
        return pai_hang;
    }

    public String getShengri() {
        return shengri;
    }

    public int getSex() {
        return sex;
    }

    public int getJie_hun() {
        return jie_hun;
    }

    public String getPhone() {
        return phone;
    }

    public String getJi_guan() {
        return ji_guan;
    }

    public String getNhom() {
        return nhom;
    }

    public String getContent() {
        return content;
    }
}

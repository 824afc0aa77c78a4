package com.example.memoryproject.model;

/**
 * The fee summary of one activity, as api/activity/moneyZong answers it: head count, fee per
 * person, total, the platform's part and what can still be drawn (amounts as text, in yuan).
 */
public class MembershipFeeBean {
    private String ren_num;
    private String ren_money;
    private String zong_money;
    private String pt_money;
    private String kx_money;

    public String getRen_num() {
        return ren_num;
    }

    public void setRen_num(String ren_num) {
        this.ren_num = ren_num;
    }

    public String getRen_money() {
        return ren_money;
    }

    public void setRen_money(String ren_money) {
        this.ren_money = ren_money;
    }

    public String getZong_money() {
        return zong_money;
    }

    public void setZong_money(String zong_money) {
        this.zong_money = zong_money;
    }

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    public String getKx_money() {
        return kx_money;
    }

    public void setKx_money(String kx_money) {
        this.kx_money = kx_money;
    }
}

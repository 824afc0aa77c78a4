package com.example.memoryproject.model;

/**
 * One bill note of an activity, as api/piao_ju/piaojuList lists it: the amount, the time, and the
 * uploaded pictures' server paths as a JSON array text.
 */
public class BillListBean {
    private int id;
    private String money;
    private String imgs;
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

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

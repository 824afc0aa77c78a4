package com.example.memoryproject.model;

/**
 * A bank card for a withdrawal (api/bank_card/selBankCard items, api/withdraw_deposit/selMoney's
 * data): its id, bank type (1 中国银行, 2 中国农业银行, 3 中国工商银行, 4 中国建设银行), number and,
 * where the backend sends it, the most that may be withdrawn to it.
 */
public class TqBankCardBean {

    private int id;
    private int yh_type;
    private String yh_num;
    private String money;

    public TqBankCardBean() {
    }

    public TqBankCardBean(int id, int yhType, String yhNum) {
        this.id = id;
        this.yh_type = yhType;
        this.yh_num = yhNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYh_type() {
        return yh_type;
    }

    public void setYh_type(int yh_type) {
        this.yh_type = yh_type;
    }

    public String getYh_num() {
        return yh_num;
    }

    public void setYh_num(String yh_num) {
        this.yh_num = yh_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

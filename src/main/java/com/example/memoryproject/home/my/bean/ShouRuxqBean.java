package com.example.memoryproject.home.my.bean;

import com.example.memoryproject.model.EquivalenceBean;

/**
 * 收入账单: api/clanmoney_caozuo/caozuoList's page of a clan's income records and their total.
 */
public class ShouRuxqBean {

    public static class DataBean {
        private String zong_money;

        public String getZong_money() {
            return zong_money;
        }

        public void setZong_money(String zong_money) {
            this.zong_money = zong_money;
        }

        /** One income record: what it was, its amount and when, as a wallet record has them. */
        public static class DataBeanx extends EquivalenceBean {
        }
    }
}

package com.example.memoryproject.home.my.bean;

import com.example.memoryproject.model.TqBankCardBean;

/**
 * 提现: api/clanmoney_caozuo/selMoney's answer, the money the clan may withdraw and the card
 * (bank type 1–4 and number) it goes to.
 */
public class ShouRuTx {

    public static class DataBean extends TqBankCardBean {
    }
}

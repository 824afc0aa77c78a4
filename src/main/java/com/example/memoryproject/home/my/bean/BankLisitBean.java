package com.example.memoryproject.home.my.bean;

import com.example.memoryproject.model.TqBankCardBean;

/**
 * 银行卡: the user's cards as api/bank_card/selBankCard lists them (bank type 1–4 and number),
 * the same cards as the withdrawal screens' TqBankCardBean.
 */
public class BankLisitBean {

    public static class DataBean extends TqBankCardBean {
    }
}

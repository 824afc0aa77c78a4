package com.example.memoryproject.home.my.bean;

/**
 * A user linked to the signed-in one (关联用户), as api/relevance/selList answers it: a nickname
 * and a phone, as the account's own.
 */
public class GuanYuBean extends ZHAQBean.DataBean {
}

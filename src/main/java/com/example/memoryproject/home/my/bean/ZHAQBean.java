/*
 * DataBean has only a default constructor and setters, so it is filled one field at a time;
 * GuanYuBean extends it, so any field added here also appears on linked users.
 */
package com.example.memoryproject.home.my.bean;

/**
 * 账户与安全: the signed-in user's nickname and phone, as api/user/selNamephone answers them.
 */
public class ZHAQBean {

    public static class DataBean {
        private String nickname;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}

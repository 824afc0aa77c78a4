/*
 * Models the nearby feed answer as mutable beans: each DataBean is one work with its kind, picture
 * fields, author and like data, and its nested ZuserBean list gives the likers that
 * SimpleNearByAdapter shows. Every field has a getter and a setter, and nothing is computed or
 * checked here.
 */
package com.example.memoryproject.home.my.bean;

import java.util.List;

/**
 * The nearby feed (api/nearby/selList): works of the users around, albums (type 1, body = the first
 * page's picture) and notes (type 2, bj_img = the first picture), each with its author and likers.
 */
public class nearbybean {

    public static class DataBean {
        private int id;
        /**
         * type selects which picture field to read, 1 for body and 2 for bj_img; this class
         * enforces neither, so readers must branch on type themselves.
         */
        private int type;
        private String body;
        private String bj_img;
        /**
         * user_id, nickname and avatar describe the author, not a liker; the likers are in zuser.
         */
        private int user_id;
        private String nickname;
        private String avatar;
        /**
         * zan is a separate count, and nothing here keeps it equal to the size of zuser.
         */
        private int zan;
        private List<ZuserBean> zuser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBj_img() {
            return bj_img;
        }

        public void setBj_img(String bj_img) {
            this.bj_img = bj_img;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        /**
         * Returns null when no list was set, so callers must check before iterating.
         */
        public List<ZuserBean> getZuser() {
            return zuser;
        }

        /**
         * The list is stored by reference, so later changes to the caller's list show through
         * getZuser.
         */
        public void setZuser(List<ZuserBean> zuser) {
            this.zuser = zuser;
        }

        /** A user who likes the work. */
        public static class ZuserBean {
            /**
             * user_id identifies the liker; nickname and avatar are what the liker row shows.
             */
            private int user_id;
            private String nickname;
            private String avatar;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}

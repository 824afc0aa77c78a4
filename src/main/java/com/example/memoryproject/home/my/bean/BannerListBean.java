package com.example.memoryproject.home.my.bean;

/**
 * A banner list as api/Banner/selBanner answers it: each entry's image path, relative to the host.
 */
public class BannerListBean {

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

/*
 * Holds one album page as plain data, with accessors and no logic. It carries a picture and a
 * text, an int animation code for each, and three pairs of int position fields ending in _k and
 * _c, with the prefixes desc_, img_ and textimg_. Because it is Serializable, it can be passed in
 * an Intent or a Bundle.
 */
package com.example.memoryproject.model;

import java.io.Serializable;

/**
 * One page of an album (api/Album_Template_Pic/selList, an album's imgs): its picture and text, the
 * animations of both (see PageUtils.loadAnimation) and where the text and the edit buttons stand, in
 * the units of PageUtils.scaleToWidth / scaleToHeight.
 */
public class PhotoTempBean implements Serializable {

    private String desc;
    private String pic;
    /**
     * Both animation codes are ints, so a page whose data leaves one out has 0 there.
     */
    private int img_donghua;
    private int desc_donghua;
    /**
     * Each prefix has one _k field and one _c field; when unset, both are 0.
     */
    private int desc_site_k;
    private int desc_site_c;
    private int img_site_k;
    private int img_site_c;
    private int textimg_site_k;
    private int textimg_site_c;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getImg_donghua() {
        return img_donghua;
    }

    public void setImg_donghua(int img_donghua) {
        this.img_donghua = img_donghua;
    }

    public int getDesc_donghua() {
        return desc_donghua;
    }

    public void setDesc_donghua(int desc_donghua) {
        this.desc_donghua = desc_donghua;
    }

    public int getDesc_site_k() {
        return desc_site_k;
    }

    public void setDesc_site_k(int desc_site_k) {
        this.desc_site_k = desc_site_k;
    }

    public int getDesc_site_c() {
        return desc_site_c;
    }

    public void setDesc_site_c(int desc_site_c) {
        this.desc_site_c = desc_site_c;
    }

    public int getImg_site_k() {
        return img_site_k;
    }

    public void setImg_site_k(int img_site_k) {
        this.img_site_k = img_site_k;
    }

    public int getImg_site_c() {
        return img_site_c;
    }

    public void setImg_site_c(int img_site_c) {
        this.img_site_c = img_site_c;
    }

    public int getTextimg_site_k() {
        return textimg_site_k;
    }

    public void setTextimg_site_k(int textimg_site_k) {
        this.textimg_site_k = textimg_site_k;
    }

    public int getTextimg_site_c() {
        return textimg_site_c;
    }

    public void setTextimg_site_c(int textimg_site_c) {
        this.textimg_site_c = textimg_site_c;
    }

    @Override
    public String toString() {
        // Only pic and desc are printed; the animation and position fields are left out.
        return "PhotoTempBean{pic=" + pic + ", desc=" + desc + "}";
    }
}

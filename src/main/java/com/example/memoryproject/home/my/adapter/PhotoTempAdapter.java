/*
 * Binds each page of a photo template. It loads the page picture from the album host and starts
 * the animations the bean names on the picture and the description text. It places the text and,
 * in editable mode, the change-picture and write-text buttons at coordinates scaled through
 * PageUtils. The constructor's type sets the mode for the whole adapter. setTqCount supplies the
 * page count that hides the bouncing swipe-up hint on the last page, so it has to be called before
 * pages are bound.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.PageUtils;

import java.util.List;

public class PhotoTempAdapter extends BaseQuickAdapter<PhotoTempBean, BaseViewHolder> {

    private Context mContext;
    /**
     * This stays 0 until setTqCount runs. The last-page test then compares against -1, which
     * matches no page, so the hint shows on every editable page.
     */
    private int tqCount;
    /**
     * Set once in the constructor, and any value other than 2 is treated as editable.
     */
    private int type;//2 不可编辑


    public PhotoTempAdapter(List<PhotoTempBean> list, Context mContext,int type) {
        super(R.layout.item_photo_temp, list);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoTempBean item) {
        helper.setText(R.id.tv_my_word,item.getDesc());
        PageUtils pageUtils = PageUtils.getInstance();
        ImageView ivPhotoBg = helper.getView(R.id.iv_photo_bg);
        ImageView ivUpdateBg = helper.getView(R.id.iv_update_bg);
        ImageView ivWriteWrod = helper.getView(R.id.iv_write_wrod);
        TextView tvMyWord = helper.getView(R.id.tv_my_word);
        //图片
        Glide.with(mContext).load(picUrl(item)).into(ivPhotoBg);
        // loadAnimation gets the bean's animation value for the picture, and the animation starts
        // on every bind, so a recycled row replays it.
        Animation tempPicAnimation = PageUtils.getInstance().loadAnimation(mContext, item.getImg_donghua());
        ivPhotoBg.startAnimation(tempPicAnimation);
        //描述文字动画
        Animation tempWordAnimation = PageUtils.getInstance().loadAnimation(mContext, item.getDesc_donghua());
        tvMyWord.startAnimation(tempWordAnimation);


        ImageView shanghua = helper.getView(R.id.shanghua);
        if (type==2){//不可编辑
            // GONE means the two edit buttons take no space in read-only mode.
            ivUpdateBg.setVisibility(View.GONE);
            ivWriteWrod.setVisibility(View.GONE);
            RelativeLayout.LayoutParams relativeParams3;
            //描述文字坐标
            int textK = pageUtils.scaleToWidth(mContext, item.getDesc_site_k());
            int textC = pageUtils.scaleToHeight(mContext, item.getDesc_site_c());
            // New RelativeLayout.LayoutParams replace whatever the layout XML set, including any
            // alignment rules, and they assume the view's parent is a RelativeLayout.
            relativeParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams3.setMargins(textK, textC, 0, 0);
            tvMyWord.setLayoutParams(relativeParams3);
        }else {//可编辑

            // Making the buttons VISIBLE again is needed because the views may be recycled from a
            // row that hid them.
            ivUpdateBg.setVisibility(View.VISIBLE);
            ivWriteWrod.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeParams3;
            //描述文字坐标
            int textK = pageUtils.scaleToWidth(mContext, item.getDesc_site_k());
            int textC = pageUtils.scaleToHeight(mContext, item.getDesc_site_c());
            relativeParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams3.setMargins(textK, textC, 0, 0);
            tvMyWord.setLayoutParams(relativeParams3);

            //图片坐标
            int imgK = pageUtils.scaleToWidth(mContext, item.getImg_site_k());
            int imgC = pageUtils.scaleToHeight(mContext, item.getImg_site_c());
            RelativeLayout.LayoutParams relativeParams;
            relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(imgK, imgC, 0, 0);
            ivUpdateBg.setLayoutParams(relativeParams);

            // The write-text button is positioned by the textimg pair, separately from where the
            // description text itself sits.
            int textImgK = pageUtils.scaleToWidth(mContext, item.getTextimg_site_k());//更改字体的坐标 k
            int textImgC = pageUtils.scaleToHeight(mContext, item.getTextimg_site_c());//更改字体的坐标 c
            RelativeLayout.LayoutParams relativeParams2;
            relativeParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams2.setMargins(textImgK, textImgC, 0, 0);
            ivWriteWrod.setLayoutParams(relativeParams2);


        }


        // The hint is tested against tqCount-1. With tqCount 5, pages 0 to 3 show the hint and
        // page 4, the last, hides it. In mode 2 the hint is hidden on every page.
        if (helper.getAdapterPosition()!=tqCount-1&&type!=2) {
            shanghua.setVisibility(View.VISIBLE);
            //在父布局高度的0到10%之间上下往复移动
            TranslateAnimation moveUpAndDown = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0.1f);
            moveUpAndDown.setDuration(1000);//每次1秒
            moveUpAndDown.setRepeatCount(Animation.INFINITE);//可以永久循环
            moveUpAndDown.setRepeatMode(Animation.REVERSE);//表示重新循环会倒过来
            shanghua.startAnimation(moveUpAndDown);
        }else {
            // GONE also leaves any earlier animation on the view without affecting layout, since
            // the view is no longer drawn.
            shanghua.setVisibility(View.GONE);
        }

    }

    /** The address of the page's picture on the album host. */
    public static String picUrl(PhotoTempBean item) {
        // A pic of "a.jpg" gives the host prefix followed by a.jpg. The nearby adapters put the
        // same literal prefix before their post images.
        return "https://media.photoalbum.example/" + item.getPic();
    }

    /**
     * No rows are rebound here, so a new count only affects pages bound after the call.
     */
    public void setTqCount(int tqCount) {
        this.tqCount = tqCount;
    }
}

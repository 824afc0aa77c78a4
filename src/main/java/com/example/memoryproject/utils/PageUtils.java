package com.example.memoryproject.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.memoryproject.base.AppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers the screens share: the paging test of a list answer, and the upload of one picked
 * picture under the key (and into the view) that the screen chose before opening the picker.
 */
public class PageUtils {

    private static final String UPLOAD_URL = "https://upload.example/api/Upload";
    private static final PageUtils INSTANCE = new PageUtils();

    private String uploadKey;
    private ImageView imageView;

    public static PageUtils getInstance() {
        return INSTANCE;
    }

    /** Whether the page answered is the last one (the backend sends current_page as text). */
    public boolean isLastPage(int lastPage, String currentPage) {
        return currentPage == null || Integer.parseInt(currentPage) >= lastPage;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Uploads the file; its path on the server goes into {@code uploaded} under the key set last,
     * and the picture into the view set last.
     */
    public void uploadImage(String path, Context context, String token, Map<String, String> uploaded) {
        String key = uploadKey;
        ImageView view = imageView;
        OkGo.<String>post(UPLOAD_URL)
                .headers("token", token)
                .params("file", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            uploaded.put(key, json.getString("data"));
                            if (view != null) {
                                Glide.with(context).load(path).into(view);
                            }
                        }
                    }
                });
    }

    /** The last four digits of a card number. */
    public String getTailNumber(String cardNumber) {
        return cardNumber == null || cardNumber.length() <= 4 ? cardNumber : cardNumber.substring(cardNumber.length() - 4);
    }

    public PictureParameterStyle getPictureConfig() {
        return new PictureParameterStyle();
    }

    /** Opens the picker for up to maxSelectNum images; they come back to onActivityResult under 188. */
    public void openPictureSelector(Context context, Activity activity, int maxSelectNum, boolean isCamera) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(AppConfig.getImageEngine())
                .maxSelectNum(maxSelectNum)
                .isCamera(isCamera)
                .isCompress(true)
                .forResult(188);
    }

    /**
     * Opens a date-and-time picker over context; the time confirmed goes into view as
     * "yyyy-MM-dd HH:mm", a text that sorts as the times do.
     */
    public void showTimePicker(TextView view, Context context) {
        TimePickerPopup popup = new TimePickerPopup(context).setMode(TimePickerPopup.Mode.YMDHM)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onTimeConfirm(Date date, View button) {
                        view.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
                    }
                });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    /** A date picker over today's date; the picked date goes into the view as yyyy-MM-dd. */
    public void selectDate(final android.widget.TextView view, Context context) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        new android.app.DatePickerDialog(context, (picker, year, month, day) ->
                view.setText(String.format(java.util.Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A page's entrance animation by kind: 1 fades in, 2 slides in from the left, 3 rises from the
     * bottom, 4 grows from the centre; any other kind shows the view as it is.
     */
    public Animation loadAnimation(Context context, int kind) {
        Animation animation;
        switch (kind) {
            case 1:
                animation = new AlphaAnimation(0f, 1f);
                break;
            case 2:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case 3:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case 4:
                animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            default:
                animation = new AlphaAnimation(1f, 1f);
        }
        animation.setDuration(1000);
        return animation;
    }

    /** A template's x position, in hundredths of the screen's width, in pixels. */
    public int scaleToWidth(Context context, int percent) {
        return context.getResources().getDisplayMetrics().widthPixels * percent / 100;
    }

    /** A template's y position, in hundredths of the screen's height, in pixels. */
    public int scaleToHeight(Context context, int percent) {
        return context.getResources().getDisplayMetrics().heightPixels * percent / 100;
    }
}

package com.example.memoryproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Puts the image viewer's picture into its view: a drawable resource (an Integer) directly, a URL
 * or path through Glide.
 */
public class ImagePopupLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (uri instanceof Integer) {
            imageView.setImageResource((Integer) uri);
        } else {
            Glide.with(imageView).load(uri).into(imageView);
        }
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}

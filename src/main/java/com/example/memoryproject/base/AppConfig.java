/*
 * Holds one image engine that the screens pass to the picture selector; each of its four load
 * kinds goes through Glide by way of loadImage.
 */
package com.example.memoryproject.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * App-wide settings the screens hand to the picture selector: the engine that loads its pictures.
 */
public class AppConfig {

    /**
     * Created once and shared, so every caller of getImageEngine gets this same instance.
     */
    private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder, GIF and grid loads all defer to loadImage, so a change there changes all
            // four.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadAsGifImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }
    };

    public static ImageEngine getImageEngine() {
        return IMAGE_ENGINE;
    }
}

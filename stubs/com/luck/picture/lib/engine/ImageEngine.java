/*
 * Stand-in for PictureSelector 2.x's engine.ImageEngine: how the caller loads an image into an
 * ImageView. The stand-in picker keeps it but loads its own thumbnails with Glide.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}

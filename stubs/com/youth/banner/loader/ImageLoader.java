/*
 * Stand-in for youth Banner 1.4.x's loader.ImageLoader: pages are plain ImageViews; subclasses load
 * the image in displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context, Object path) {
        return new ImageView(context);
    }
}

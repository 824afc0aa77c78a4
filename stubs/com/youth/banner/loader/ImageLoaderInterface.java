/*
 * Stand-in for youth Banner 1.4.x's loader.ImageLoaderInterface: makes the view of one banner page
 * and loads one image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context, Object path);
}

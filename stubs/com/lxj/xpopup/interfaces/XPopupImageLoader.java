/*
 * Stand-in for XPopup 2.x's interfaces.XPopupImageLoader: the app's loader puts the image named by
 * uri (a URL or an Integer resource) into the image viewer's ImageView.
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}

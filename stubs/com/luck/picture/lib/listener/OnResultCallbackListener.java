/*
 * Stand-in for PictureSelector 2.x's listener.OnResultCallbackListener: gets the picked media on the
 * main thread when the user is done, or onCancel when they back out.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}

/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: collects the options the callers set and
 * starts PictureSelectorActivity. The picker honours the choose mode, selection mode, max and min
 * counts and isCompress; the other options (engine, span count, crop, zoom, preview, camera, style,
 * orientation) are taken and dropped.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private int selectionMode = 2;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private boolean isCompress;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** No image is re-encoded: a picked image's compress path is the file itself, marked compressed. */
    public PictureSelectionModel isCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean isEnableCrop) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean isNotPreviewDownload) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        return this;
    }

    /** Starts the picker; the picked media come back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = pickerIntent();
        if (selector.getFragment() != null) {
            selector.getFragment().startActivityForResult(intent, requestCode);
        } else {
            selector.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /** Starts the picker; the picked media go to listener.onResult, a back press to onCancel. */
    @SuppressWarnings("unchecked")
    public void forResult(OnResultCallbackListener listener) {
        PictureSelectorActivity.resultListener = (OnResultCallbackListener<LocalMedia>) listener;
        selector.getActivity().startActivity(pickerIntent());
    }

    /** Shows the media full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW, true);
        intent.putExtra(PictureSelectorActivity.EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_PREVIEW_LIST, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    private Intent pickerIntent() {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == 1 ? 1 : maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, isCompress);
        return intent;
    }
}

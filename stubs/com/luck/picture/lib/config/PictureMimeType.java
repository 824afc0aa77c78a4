/*
 * Stand-in for PictureSelector 2.x's config.PictureMimeType: the choose modes and the media type of
 * a mime type.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /** 1 for an image (or no type), 2 for "video/...", 3 for "audio/...". */
    public static int getMimeType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return TYPE_IMAGE;
        }
        if (mimeType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (mimeType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): request code,
// media types, selection modes and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int CHOOSE_REQUEST = 188;

    /** LocalMedia.getMimeType() of an image, equal to PictureMimeType.ofImage(). */
    public static final int TYPE_IMAGE = 1;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Result Intent extra: an ArrayList of LocalMedia, read first by obtainMultipleResult. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}

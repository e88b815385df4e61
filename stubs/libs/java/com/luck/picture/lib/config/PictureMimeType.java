// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the media kinds
// to open the camera or gallery for (1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked or captured
// file and its kind (PictureMimeType: 1 image, 2 video, 3 audio). The stand-in makes no compressed
// copies (no caller asks PictureSelector to compress), so there is never a compress path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final int mimeType;

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}

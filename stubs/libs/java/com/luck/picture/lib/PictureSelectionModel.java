// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the chained
// options of one camera or gallery request.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * Builds a platform intent instead of the library's own picker screens: the system camera or sound
 * recorder, or an ACTION_GET_CONTENT chooser. forResult leaves the mime type and camera file in
 * static fields of PictureSelector, so a second request overwrites the first one's.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** PictureConfig.SINGLE or MULTIPLE (the default); only the gallery can return several files. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.pendingMimeType = mimeType;
        PictureSelector.pendingCameraFile = null;
        Intent intent;
        if (camera && mimeType == PictureMimeType.ofAudio()) {
            intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        } else if (camera) {
            boolean image = mimeType == PictureMimeType.ofImage();
            File file = new File(PictureFileUtils.getCacheDir(PictureSelector.appContext),
                    (image ? "IMG_" : "VID_") + System.currentTimeMillis() + (image ? ".jpg" : ".mp4"));
            PictureSelector.pendingCameraFile = file;
            intent = new Intent(image ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
            // The camera writes through a content:// address of the app's FileProvider (res/xml/file_paths.xml).
            Context context = PictureSelector.appContext;
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*"
                    : mimeType == PictureMimeType.ofVideo() ? "video/*" : "audio/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        }
        selector.startForResult(intent, requestCode);
    }
}

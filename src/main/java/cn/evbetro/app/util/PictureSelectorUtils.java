/*
 * Wraps PictureSelector behind one shared instance: each method builds a selector on the given
 * Fragment or Activity, opens the camera or the album for the given type, and starts it with the
 * same request code. Callers therefore cannot tell the two sources apart by request code, only by
 * which method they called.
 */
package cn.evbetro.app.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the camera (openXxxCamera) or the album for one item (openXxxGallery) for a PictureMimeType;
 * the result comes back to the caller's onActivityResult with PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectorUtils {

    private static PictureSelectorUtils instance;

    private PictureSelectorUtils() {
    }

    /**
     * Created on the first call and returned on every later one; the object holds no state of its
     * own.
     */
    public static PictureSelectorUtils getInstance() {
        if (instance == null) {
            instance = new PictureSelectorUtils();
        }
        return instance;
    }

    public void openFragmentCamera(Fragment fragment, int mimeType) {
        PictureSelector.create(fragment).openCamera(mimeType).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openFragmentGallery(Fragment fragment, int mimeType) {
        // Album picks are capped at one item by SINGLE; the camera methods set no selection mode.
        PictureSelector.create(fragment).openGallery(mimeType).selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openActivityCamera(Activity activity, int mimeType) {
        PictureSelector.create(activity).openCamera(mimeType).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openActivityGallery(Activity activity, int mimeType) {
        PictureSelector.create(activity).openGallery(mimeType).selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}

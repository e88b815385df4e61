// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector). Instead of its own
// picker screens it starts the platform's camera (image/video capture, sound recorder) or content
// picker for the caller's request code, so the result comes back to the calling Activity or
// Fragment. obtainMultipleResult turns that result into LocalMedia: the EXTRA_RESULT_SELECTION list
// if present, else the returned Uris (a content Uri is copied into the cache folder), else the file
// the camera was asked to write.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The last request: the result Intent of a camera capture carries no path, so it is kept here. */
    static Context appContext;
    static int pendingMimeType = PictureMimeType.ofImage();
    static File pendingCameraFile;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.hasExtra(PictureConfig.EXTRA_RESULT_SELECTION)) {
            return (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                result.add(new LocalMedia(path, pendingMimeType));
            }
        }
        if (result.isEmpty() && pendingCameraFile != null && pendingCameraFile.length() > 0) {
            result.add(new LocalMedia(pendingCameraFile.getPath(), pendingMimeType));
        }
        return result;
    }

    /** A file Uri's path, or the path of a cache copy of a content Uri; null if it cannot be read. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File copy = new File(PictureFileUtils.getCacheDir(appContext),
                "PS_" + System.nanoTime() + (ext != null ? "." + ext : ""));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.PictureFileUtils): the folder that
// holds camera captures and copies of picked files, and its clean-up.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes every file in the cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

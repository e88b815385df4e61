// Stand-in for CompressHelper (com.nanchen.compresshelper.CompressHelper) with its default settings:
// an image is scaled to fit 720x960 and written as a JPEG of quality 80 into the app's cache
// folder. A file that cannot be decoded as an image is returned unchanged.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;

    private static volatile CompressHelper instance;

    private final File destDir;

    private CompressHelper(Context context) {
        destDir = context.getCacheDir();
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            synchronized (CompressHelper.class) {
                if (instance == null) {
                    instance = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The image's EXIF orientation is ignored here, so a rotated photo stays unrotated, unlike
     * CompressHelper, which rotates the bitmap by the EXIF orientation before writing it.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            return file;
        }
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / srcWidth, (float) MAX_HEIGHT / srcHeight));
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        // Decode at the largest power-of-two reduction that still covers the target size.
        options.inSampleSize = 1;
        while (srcWidth / (options.inSampleSize * 2) >= width && srcHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return file;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(destDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }
}

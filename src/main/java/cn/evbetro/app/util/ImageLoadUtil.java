package cn.evbetro.app.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

public class ImageLoadUtil {
    private static final String TAG = "ImageLoadUtil";

    /**
     * Loads the image at url into the view.
     */
    public static void displayAdListImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Shows the first frame of the (remote) video at url. The frame is fetched off the main thread
     * and set when it arrives; the view stays as it is if none can be read.
     */
    public static void createVideoThumbnail(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame = null;
                try {
                    retriever.setDataSource(url, new HashMap<String, String>());
                    frame = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    Log.i(TAG, "createVideoThumbnail: " + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        Log.i(TAG, "createVideoThumbnail: " + e.getMessage());
                    }
                }
                final Bitmap bitmap = frame;
                if (bitmap != null) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }
}

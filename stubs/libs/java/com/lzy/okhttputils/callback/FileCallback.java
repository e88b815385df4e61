// Stand-in for okhttputils 1.x (com.lzy.okhttputils.callback.FileCallback): writes the response body
// to destFileDir/destFileName, reporting progress while it downloads. Subclasses get onResponse
// with the written file, or onError.
package com.lzy.okhttputils.callback;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class FileCallback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the calling thread before the request starts. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response);

    /** Sizes in bytes, progress from 0 to 1, speed in bytes per second; totalSize is -1 when unknown. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    /** Runs on the okhttp thread: streams the body into the file, posting progress to the main thread. */
    public File saveFile(Call call, Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastPost = 0;
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastPost >= 200 || done == total) {
                    lastPost = now;
                    final long current = done;
                    final long speed = current * 1000 / Math.max(1, now - start);
                    final float progress = total > 0 ? current * 1f / total : 0f;
                    OkHttpUtils.getInstance().getDelivery().post(
                            () -> downloadProgress(current, total, progress, speed));
                }
            }
        }
        return file;
    }
}

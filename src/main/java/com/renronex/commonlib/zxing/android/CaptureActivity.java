package com.renronex.commonlib.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.renronex.commonlib.R;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码: a camera preview whose frames are decoded (QR and bar codes) one at a time. Opened with
 * show(), it returns RESULT_OK with the text under "codedContent".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String CODED_CONTENT = "codedContent";
    private static final String EXTRA_SOURCE = "source";
    private IntentSource source;
    private Camera camera;
    private TextView tvScanHint;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * @param type scan type; callers pass 1 (every format is read)
     */
    public static void show(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(newIntent(activity), requestCode);
    }

    public static void show(Fragment fragment, int type, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getContext()), requestCode);
    }

    private static Intent newIntent(Context context) {
        return new Intent(context, CaptureActivity.class).putExtra(EXTRA_SOURCE, IntentSource.NATIVE_APP_INTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tvScanHint = findViewById(R.id.tv_scan_hint);
        source = (IntentSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        if (source == null) {
            source = IntentSource.NONE;
        }
        if (Camera.getNumberOfCameras() == 0) {
            tvScanHint.setText(R.string.scan_no_camera);
        } else {
            // The camera lives as long as the preview surface: opened when it appears, released
            // when it goes (also when the screen goes to the background).
            ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(0);
            // Portrait screen: the landscape sensor image is turned a quarter; decode() does the same.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            tvScanHint.setText(R.string.scan_no_camera);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * One NV21 frame at a time is decoded off the main thread; a miss asks for the next frame.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleDecode(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the luminance (Y) plane of a preview frame, turned upright first, or returns null.
     */
    String decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Started by show(): hands the text back and closes; otherwise the text is just shown.
     */
    void handleDecode(String text) {
        if (source == IntentSource.NATIVE_APP_INTENT) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
            finish();
        } else {
            tvScanHint.setText(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        decodeExecutor.shutdownNow();
    }
}

package cn.evbetro.app.util;

import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Degree formatting, and the position and time an album photo was taken at (read from its EXIF),
 * which uploads of album media send instead of the current location.
 */
public class GPSFormatUtils {
    private static final String TAG = "GPSFormatUtils";

    /**
     * Decimal degrees of the last photo read by getPhotoLocation ("" when it has none).
     */
    public static String latitude = "";
    public static String longitude = "";
    /**
     * When the last photo was taken, yyyy-MM-dd HH:mm:ss ("" when unknown).
     */
    public static String datetime = "";

    /**
     * Decimal degrees to degrees, minutes and seconds, e.g. 116.3914 -> 116°23'29.04"
     */
    public static String DDtoDMS(Double d) {
        long hundredths = Math.round(Math.abs(d) * 360000);
        long degree = hundredths / 360000;
        long minute = hundredths / 6000 % 60;
        double second = hundredths % 6000 / 100.0;
        return String.format(Locale.getDefault(), "%s%d°%d'%.2f\"", d < 0 ? "-" : "", degree, minute, second);
    }

    /**
     * Reads latitude, longitude and datetime from the photo's EXIF; what the photo lacks is set to "".
     */
    public static void getPhotoLocation(String path) {
        latitude = "";
        longitude = "";
        datetime = "";
        try {
            ExifInterface exif = new ExifInterface(path);
            float[] latLong = new float[2];
            if (exif.getLatLong(latLong)) {
                latitude = String.valueOf(latLong[0]);
                longitude = String.valueOf(latLong[1]);
            }
            String taken = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (taken != null) {
                datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(taken));
            }
        } catch (IOException | ParseException e) {
            Log.i(TAG, "getPhotoLocation: " + e.getMessage());
        }
    }
}

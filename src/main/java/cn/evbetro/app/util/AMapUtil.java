package cn.evbetro.app.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Locale;

public class AMapUtil {

    /**
     * A marker at the point, titled with the name; its snippet is the distance (metres in, shown
     * in 米 below 1 km and 公里 above).
     */
    public static MarkerOptions getMarkerOptions(double latitude, double longitude, float distance, String title) {
        String snippet = distance < 1000 ? "距离" + Math.round(distance) + "米"
                : String.format(Locale.getDefault(), "距离%.1f公里", distance / 1000);
        return new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title)
                .snippet(snippet);
    }
}

package cn.evbetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * The device's current position (AMap location), kept in static fields that requests read when
 * they are sent.
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private static final int CODE_SUCCESS = 1000;

    public static double latitude;
    public static double longitude;
    public static String address = "";

    /**
     * The one running client; it stops after its first successful fix.
     */
    private static AMapLocationClient mLocationClient;

    /**
     * Starts a new fix (replacing one still pending). A failed attempt is retried at the client's
     * interval until a fix arrives.
     */
    public static void initLocation(Context context) {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        final AMapLocationClient client = new AMapLocationClient(context);
        mLocationClient = client;
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0) {
                    Log.i(TAG, "onLocationChanged: " + location.getErrorCode() + " " + location.getErrorInfo());
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = location.getAddress();
                client.onDestroy();
                if (mLocationClient == client) {
                    mLocationClient = null;
                }
            }
        });
        client.startLocation();
    }

    /**
     * Looks up the address of the current latitude/longitude and stores it in address. Nothing is
     * looked up before a first fix.
     */
    public void geocode(Activity activity) {
        if (latitude == 0 && longitude == 0) {
            return;
        }
        GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == CODE_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    address = result.getRegeocodeAddress().getFormatAddress();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP));
    }
}

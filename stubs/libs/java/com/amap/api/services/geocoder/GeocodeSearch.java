// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch). There is no AMap
// server here: addresses and points are resolved with the platform android.location.Geocoder on
// one background thread, in the order asked, and each result is posted to the listener on the main
// thread with code 1000 (success) or 1900 (no geocoder, or the lookup failed).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeocodeSearch {

    /** Coordinate type of a RegeocodeQuery: AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = 1900;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Finds up to five places for the query's address, prefixed with its city when one is given. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        WORKER.execute(() -> {
            List<GeocodeAddress> found = new ArrayList<>();
            int code = CODE_FAILED;
            if (Geocoder.isPresent() && query.getLocationName() != null) {
                String city = query.getCity() == null ? "" : query.getCity();
                try {
                    for (Address a : new Geocoder(context).getFromLocationName(city + query.getLocationName(), 5)) {
                        if (a.hasLatitude() && a.hasLongitude()) {
                            found.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                        }
                    }
                    code = CODE_SUCCESS;
                } catch (IOException | IllegalArgumentException e) {
                    // reported as CODE_FAILED with no places
                }
            }
            final GeocodeResult result = new GeocodeResult(query, found);
            final int rCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onGeocodeSearched(result, rCode);
                }
            });
        });
    }

    /** Finds the address of the query's point. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        WORKER.execute(() -> {
            String address = "";
            int code = CODE_FAILED;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(
                            query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        address = found.get(0).getAddressLine(0);
                    }
                    code = CODE_SUCCESS;
                } catch (IOException | IllegalArgumentException e) {
                    // reported as CODE_FAILED with an empty address
                }
            }
            final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
            final int rCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, rCode);
                }
            });
        });
    }
}

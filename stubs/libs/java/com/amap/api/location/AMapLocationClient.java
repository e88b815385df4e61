// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). There is no AMap
// positioning service here: after startLocation it reports, on the main thread and then once per
// option interval, the newest last-known location of any platform LocationManager provider, with
// the address from the platform Geocoder when one is present. Without location permission the
// report carries error code 12, without any known location error code 13.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            // The listener may have destroyed the client.
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Stops the reports. */
    public void onDestroy() {
        started = false;
        handler.removeCallbacks(report);
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(13, "定位失败，暂无可用的位置");
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    location.setAddress(found.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        return location;
    }
}

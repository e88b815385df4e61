// Stand-in for the AMap map SDK (com.amap.api.maps.AMap): the map state of a MapView kept in memory
// (camera centre and zoom, markers, the location layer fed by the app's LocationSource), drawn by
// MapView. The camera starts over Beijing at zoom 10; zoom is kept within 3..20.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        /** Return true when handled; false lets the map show the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    Location myLocation;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    private final LocationSource.OnLocationChangedListener locationListener = location -> {
        myLocation = location;
        AMap.this.view.invalidate();
    };

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(locationListener);
        }
    }

    /** Turning the layer on activates the LocationSource with the map's listener, off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}

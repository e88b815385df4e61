// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker on the stand-in map. At
// most one marker of a map shows its info window (title and snippet).
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;
    private final View mapView;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker: owner is the map's marker list, mapView is redrawn on changes. */
    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        this.options = options;
        this.owner = owner;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        for (Marker marker : owner) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
        mapView.invalidate();
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }

    public void destroy() {
        remove();
    }
}

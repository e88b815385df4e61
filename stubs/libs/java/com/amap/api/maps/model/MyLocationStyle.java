// Stand-in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): whether the map draws
// the blue dot of the user's location.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private boolean showMyLocation = true;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}

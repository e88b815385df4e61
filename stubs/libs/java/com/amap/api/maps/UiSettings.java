// Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings). The stand-in map draws no on-map
// controls, so these switches have nothing to show or hide.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

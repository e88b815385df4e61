// Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate): a camera change, a new centre
// and/or a new zoom level (null / NaN leave that part unchanged).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

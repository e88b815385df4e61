// Stand-in for the AMap map SDK (com.amap.api.maps.LocationSource): the app's location provider for
// the map's location layer. The map activates it with a listener that receives the fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

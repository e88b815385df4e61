// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the query asked
// and the places found for it (empty when none or on error).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final GeocodeQuery geocodeQuery;
    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(GeocodeQuery geocodeQuery, List<GeocodeAddress> geocodeAddressList) {
        this.geocodeQuery = geocodeQuery;
        this.geocodeAddressList = geocodeAddressList;
    }

    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}

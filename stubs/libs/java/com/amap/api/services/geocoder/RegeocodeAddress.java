// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the address
// found for a point ("" when none).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}

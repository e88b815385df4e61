// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a platform Location with
// AMap's error code (0 success, 12 no location permission, 13 no fix available), an error text and
// the address found for the fix ("" when none).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}

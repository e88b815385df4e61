/*
 * Builds the request maps for starting and ending a trip and passes them to a new AccountApiImpl.
 * It returns that Observable without subscribing, so the caller decides when the request runs.
 * Both methods apply one rule. When media is "2", coordinates come from the static GPSFormatUtils
 * fields instead of the passed longitude and latitude, and no address is sent. Otherwise the
 * passed values are used, and the address is added only when it is non-empty.
 */
package cn.evbetro.app.modules.main.driver.trip;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.util.GPSFormatUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TripModel implements TripContract.Model {
    @Override
    public Observable<BaseResp> startTrip(File path, String groupid, String mileage, String longitude, String latitude, String address, String vehicleno, String media) {
        Map<String, Object> req = new HashMap<>();
        req.put("file", path);
        req.put("groupid", groupid);
        req.put("startmileage", mileage);
        // media must be non-null here, because equals is called on it directly.
        if(media.equals("2")){
            req.put("startlongitude", GPSFormatUtils.longitude);
            req.put("startlatitude", GPSFormatUtils.latitude);
        }else{
            req.put("startlongitude", longitude);
            req.put("startlatitude", latitude);
            if (!TextUtils.isEmpty(address)) {
                req.put("startaddress", address);
            }
        }
        req.put("vehicleno",vehicleno);

        return new AccountApiImpl().startTrip(req);
    }


    @Override
    public Observable<BaseResp> endTrip(File path, String groupid, String mileage, String enddate, String longitude, String latitude, String address, String media) {
        Map<String, Object> req = new HashMap<>();
        req.put("file", path);
        // The end request sends the trip identifier under "id", while the start request sends it
        // as "groupid".
        req.put("id", groupid);
        req.put("endmileage", mileage);
        req.put("enddate", enddate);
        if(media.equals("2")){
            req.put("endlongitude", GPSFormatUtils.longitude);
            req.put("endlatitude", GPSFormatUtils.latitude);
        }else{
            req.put("endlongitude", longitude);
            req.put("endlatitude", latitude);
            if (!TextUtils.isEmpty(address)) {
                req.put("endaddress", address);
            }
        }
        return new AccountApiImpl().endTrip(req);
    }
}

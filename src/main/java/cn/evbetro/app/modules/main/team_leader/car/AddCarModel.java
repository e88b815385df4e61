/*
 * Turns the screen's arguments into string request maps and calls AccountApiImpl, once for a page
 * of vehicles and once for a vehicle assignment.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.VehicleListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AddCarModel implements AddCarContract.Model {

    @Override
    public Observable<VehicleListResp> vehicleList(String startTime, String endTime, String pageIndex) {
        Map<String, String> req = new HashMap<>();
        req.put("startTime", startTime);
        // endTime is left out entirely when it is null or empty, so the request carries no upper
        // bound.
        if (!TextUtils.isEmpty(endTime)) req.put("endTime", endTime);
        // This fixed page size of 15 matches the presenter's "fewer than 15 rows" end-of-list
        // check.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex);
        return new AccountApiImpl().vehicleList(req);
    }

    @Override
    public Observable<BaseResp> vehicleAssig(String groupid, String vehicleid, String starttime, String endtime){
        Map<String, String> req = new HashMap<>();
        req.put("groupid", groupid);
        req.put("vehicleid", vehicleid);
        req.put("starttime", starttime);
        req.put("endtime", endtime);
        return new AccountApiImpl().vehicleAssig(req);
    }
}

/*
 * Turns device-list filters and a device receive into request maps and hands them to the account
 * API. It returns the API's observables to the presenter, which subscribes to them.
 */
package cn.evbetro.app.modules.main.device;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.DeviceListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DeviceManageModel implements DeviceManageContract.Model {
    @Override
    public Observable<DeviceListResp> deviceList(String useStatus, String status, String keywords, String pageIndex) {
        // Empty or null filters are left out of the request, so the presenter's default empty
        // strings mean no filtering.
        Map<String,String> req = new HashMap<>();
        if (!TextUtils.isEmpty(useStatus)){
            req.put("useStatus", useStatus);
        }
        if (!TextUtils.isEmpty(status)){
            req.put("deviceStatus", status);
        }
        if (!TextUtils.isEmpty(keywords)){
            req.put("keywords", keywords);
        }
        // The page size is fixed at 15, and the presenter treats a page shorter than 15 as the
        // last one.
        req.put("pageSize","15");
        req.put("pageIndex", pageIndex);
        return new AccountApiImpl().deviceList(req);
    }

    @Override
    public Observable<BaseResp> deviceReceive(String deviceCode, String remark) {
        Map<String,String> req = new HashMap<>();
        req.put("deviceCode", deviceCode);
        req.put("remark", remark);
        return new AccountApiImpl().deviceReceive(req);
    }
}

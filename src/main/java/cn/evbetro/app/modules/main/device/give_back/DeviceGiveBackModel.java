/*
 * Builds the form fields for the two device-return requests and hands them to the account API. One
 * request fetches a page of returned devices by page index; the other returns a device by code
 * with a remark.
 */
package cn.evbetro.app.modules.main.device.give_back;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.ReturnListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DeviceGiveBackModel implements DeviceGiveBackContract.Model {

    @Override
    public Observable<ReturnListResp> returnList(String pageIndex) {
        // Each call creates a new field map and API instance, so nothing is shared between
        // requests.
        Map<String, String> req = new HashMap<>();
        // Page size 15 matches the presenter's last-page check of fewer than 15 items.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex);
        return new AccountApiImpl().returnList(req);
    }

    @Override
    public Observable<BaseResp> deviceReturn(String deviceCode, String remark) {
        Map<String, String> req = new HashMap<>();
        req.put("deviceCode", deviceCode);
        // The remark is an empty string when the scan path skips the remark dialog.
        req.put("remark", remark);
        return new AccountApiImpl().deviceReturn(req);
    }
}

/*
 * Builds a record request for one device and page and returns the account API's observable. The
 * page size is fixed at 15 to match the presenter's last-page check.
 */
package cn.evbetro.app.modules.main.device.details;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.RecordResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailsModel implements DeviceDetailsContract.Model {
    @Override
    public Observable<RecordResp> record(String deviceId, String pageIndex) {
        Map<String,String> req = new HashMap<>();
        req.put("deviceId",deviceId);
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex);

        return new AccountApiImpl().record(req);
    }
}

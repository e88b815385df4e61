/*
 * Packs deviceId, status and remark into a string map and passes it to a new AccountApiImpl's
 * deviceSet. It returns that Observable for the presenter to subscribe to.
 */
package cn.evbetro.app.modules.main.device.setting;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingModel implements DeviceSettingContract.Model {
    @Override
    public Observable<BaseResp> deviceSet(String deviceId, String status, String remark) {
        Map<String, String> req = new HashMap<>();
        req.put("deviceId",deviceId );
        req.put("status", status);
        req.put("remark", remark);
        return new AccountApiImpl().deviceSet(req);
    }
}

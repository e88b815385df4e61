/*
 * Declares the device-details screen's model, which fetches one page of a device's records by id,
 * and a presenter that has only the shared refresh and load-more actions.
 */
package cn.evbetro.app.modules.main.device.details;

import cn.evbetro.app.api.account.resp.RecordResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface DeviceDetailsContract {

    interface Model extends BaseModel {
        Observable<RecordResp> record(String deviceId, String pageIndex);
    }

    abstract class Presenter extends RefreshListContract.Presenter {
    }

}

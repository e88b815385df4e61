/*
 * Groups the model, view and presenter roles for the returned-device list. The model supplies the
 * paged list and the return request as observables, and the presenter adds the return action to
 * the shared refresh and load-more list flow.
 */
package cn.evbetro.app.modules.main.device.give_back;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface DeviceGiveBackContract {

    interface Model extends BaseModel {
        Observable<ReturnListResp> returnList(String pageIndex);

        Observable<BaseResp> deviceReturn(String deviceCode, String remark);
    }

    interface View extends RefreshListContract.View {

    }

    abstract class Presenter extends RefreshListContract.Presenter {
        public abstract void deviceReturn(String deviceCode, String remark);
    }
}

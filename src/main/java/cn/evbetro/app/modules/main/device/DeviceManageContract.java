/*
 * Declares the device-management screen's model, view and presenter. The model fetches a filtered,
 * paged device list and posts a device receive. The view is the shared refreshable-list view, and
 * the presenter adds a receive action to refresh and load more.
 */
package cn.evbetro.app.modules.main.device;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface DeviceManageContract {

    interface Model extends BaseModel {

        Observable<DeviceListResp> deviceList(String useStatus, String status, String keywords,String pageIndex);

        Observable<BaseResp> deviceReceive(String deviceCode, String remark);

    }

    interface View extends RefreshListContract.View {

    }

    abstract class Presenter extends RefreshListContract.Presenter {

        public abstract void deviceReceive(String deviceCode, String remark);
    }

}

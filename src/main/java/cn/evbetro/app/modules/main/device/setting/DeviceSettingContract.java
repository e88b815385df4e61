/*
 * Declares the view, presenter and model roles for the device settings screen. The presenter's
 * deviceSet takes only an id and a remark, while the model also needs a status, which the
 * presenter supplies from its own state.
 */
package cn.evbetro.app.modules.main.device.setting;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface DeviceSettingContract {
    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter<DeviceSettingContract.View> {
        public abstract void deviceSet(String deviceId,String remark);
    }

    interface Model extends BaseModel {
        Observable<BaseResp> deviceSet(String deviceId, String status, String remark);
    }
}

/*
 * Sends a device settings update and reacts to the outcome. The activity sets the model and the
 * status beforehand, and deviceSet pairs that stored status with the given id and remark,
 * subscribing through ResponeObserver. On a non-null success it posts a DeviceEvent, which the
 * device list fragment handles by refreshing, then finishes the screen; a failure only shows the
 * error message.
 */
package cn.evbetro.app.modules.main.device.setting;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingPresenter extends DeviceSettingContract.Presenter {
    @NonNull
    private DeviceSettingContract.Model mModel;
    /**
     * Status last set by the activity, from the intent or the spinner; deviceSet sends whatever
     * value is here at call time.
     */
    private String status;

    public void setDeviceSettingModel(@NonNull DeviceSettingContract.Model model) {
        mModel = model;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void deviceSet(String deviceId, String remark) {
        mModel.deviceSet(deviceId, status, remark)
                .subscribe(new ResponeObserver<BaseResp>(this,mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        if (baseResp != null) {
                            EventBus.getDefault().post(new DeviceEvent());
                            mView.finish();
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        mView.showMsg(errorMsg);
                    }
                });
    }
}

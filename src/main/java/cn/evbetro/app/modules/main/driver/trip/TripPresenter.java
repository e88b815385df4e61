/*
 * Runs the trip start and end requests from the model and reports the outcome to the view.
 * setTripModel must be called before either request, because mModel is set nowhere else. Both
 * requests subscribe with a ResponeObserver bound to this presenter and its view. On success with
 * a non-null response, the server message is shown, the screen closes and a TripEvent is posted on
 * the default EventBus for any subscriber. On failure only the message is shown and the screen
 * stays open for another attempt.
 */
package cn.evbetro.app.modules.main.driver.trip;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.event.TripEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TripPresenter extends TripContract.Presenter {

    @NonNull
    private TripContract.Model mModel;

    public void setTripModel(@NonNull TripContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    void startTrip(File path, String groupid, String mileage, String longitude, String latitude, String address, String vehicleno,String media) {
        mModel.startTrip(path, groupid, mileage, longitude, latitude, address,vehicleno,media).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                // A null response does nothing: no message, no finish and no event.
                if(baseResp!=null){
                    mView.showMsg(baseResp.getMsg());
                    mView.finish();
                    //通知刷新
                    EventBus.getDefault().post(new TripEvent());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

    @Override
    void endTrip(File path, String groupid, String mileage, String enddate, String longitude, String latitude, String address,String media) {
        // Same flow as startTrip; only the model call and its arguments differ.
        mModel.endTrip(path, groupid, mileage, enddate, longitude,latitude, address,media).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                if(baseResp!=null){
                    mView.showMsg(baseResp.getMsg());
                    mView.finish();
                    EventBus.getDefault().post(new TripEvent());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }
}

/*
 * Declares the trip screen's MVP contract. The view adds nothing to BaseView. The presenter
 * exposes package-private startTrip and endTrip, and the model turns the same arguments into an
 * Observable<BaseResp> for the request. Start and end take the same parameters, except that end
 * takes an end date instead of a vehicle number.
 */
package cn.evbetro.app.modules.main.driver.trip;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

import java.io.File;

public interface TripContract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void startTrip(File path, String groupid, String mileage, String longitude, String latitude, String address, String vehicleno,String media);

        abstract void endTrip(File path, String groupid, String mileage, String enddate, String longitude, String latitude, String address,String media);
    }

    interface Model extends BaseModel {

        Observable<BaseResp> startTrip(File path, String groupid, String mileage, String longitude, String latitude, String address, String vehicleno, String media);

        Observable<BaseResp> endTrip(File path, String groupid, String mileage, String enddate, String longitude, String latitude, String address, String media);
    }
}

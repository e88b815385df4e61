/*
 * Declares what the vehicle-assignment screen needs: a model that fetches one page of vehicles for
 * a day range and posts an assignment, a refreshable list view, and a presenter that adds the
 * assignment call to refresh and load-more.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.VehicleListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface AddCarContract {
    interface Model extends BaseModel {
        Observable<VehicleListResp> vehicleList(String startTime, String endTime, String pageIndex);
        Observable<BaseResp> vehicleAssig(String groupid, String vehicleid, String starttime, String endtime);
    }
    interface View extends RefreshListContract.View {
    }


    /**
     * Concrete presenters implement refresh and loadmore from the base, plus the assignment call.
     */
    abstract class Presenter extends  RefreshListContract.Presenter{
        public abstract void vehicleAssig(String groupid, String vehicleid, String starttime, String endtime);
    }
}

package cn.evbetro.app.modules.main.samplHead.statistical;

import cn.evbetro.app.api.account.resp.SampleRactionResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

/**
 * Contract for the statistics screen; its View adds nothing to the refresh-list view.
 */
public interface StatisticalContract {

   interface View extends RefreshListContract.View{
    }

    interface  Model extends BaseModel {
        /**
         * Fetches one page of the records for one date, which the activity passes as a yyyy-MM-dd
         * string.
         */
        Observable<SampleRactionResp> sampleRaction(String samplingdate, String pageIndex);
    }

    abstract class Presenter extends RefreshListContract.Presenter{

    }


}

/*
 * Defines the MVP contract for the assignment screen: the view reuses the refreshable list view,
 * the presenter adds the assign and edit submits, and the model returns the paged sampler list and
 * both requests as RxJava Observables.
 */
package cn.evbetro.app.modules.main.samplHead.details;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface AssignDetailsContract {
    interface View extends RefreshListContract.View {
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        public abstract void samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime);
        public abstract void samplerEdit(String leaderid, String groupid, String samplerids, String starttime, String endtime);
    }

    interface Model extends BaseModel {
        /**
         * pageIndex is passed as a string because it goes straight into the request map.
         */
        Observable<SamplerListResp> samplerList(String keywords, String pageIndex, String startTime, String endTime);
        Observable<BaseResp> samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime);
        Observable<BaseResp> samplerEdit(String leaderid, String groupid, String samplerids, String starttime, String endtime);
    }
}

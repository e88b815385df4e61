/*
 * Declares the reassignment flow. The Model builds the request from leader, group, sampler ids and
 * a date range, the Presenter submits the same five values, and the View adds nothing beyond
 * BaseView.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface AssignToContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        Observable<BaseResp> samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime);
    }
}

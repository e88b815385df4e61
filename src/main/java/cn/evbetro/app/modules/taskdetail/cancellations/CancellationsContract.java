/*
 * Ties the cancellation screen's roles together. The View reuses the refresh-list view contract
 * unchanged. The Model returns Observables for submitting a cancel and for fetching one page of
 * reasons. The Presenter adds those two operations to the refresh-list presenter's refresh and
 * load-more.
 */
package cn.evbetro.app.modules.taskdetail.cancellations;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.CancelReasonResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface CancellationsContract {

    interface View extends RefreshListContract.View {


    }

    interface Model extends BaseModel {

        Observable<BaseResp> cancel(String testtaskId, String canceltype, String cancelReason, String cancelContent);

        Observable<CancelReasonResp> cancelReason(String pageIndex);

    }

    abstract class Presenter extends RefreshListContract.Presenter {

        abstract void cancel(String testtaskId, String canceltype, String cancelReason, String cancelContent);

        abstract void cancelReason();
    }
}

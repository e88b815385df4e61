/*
 * Builds string-keyed request maps and passes them to a new AccountApiImpl on each call, returning
 * its Observable without subscribing to it.
 */
package cn.evbetro.app.modules.taskdetail.cancellations;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.CancelReasonResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CancellationsModel implements CancellationsContract.Model {

    @Override
    public Observable<BaseResp> cancel(String testtaskId, String canceltype, String cancelReason, String cancelContent) {
        Map<String, String> req = new HashMap<>();
        req.put("testtaskId", testtaskId);
        req.put("canceltype", canceltype);
        req.put("cancelReason", cancelReason);
        req.put("cancelContent", cancelContent);
        return new AccountApiImpl().cancel(req);
    }

    @Override
    public Observable<CancelReasonResp> cancelReason(String pageIndex) {
        Map<String, String> req = new HashMap<>();
        req.put("MainItemCode", "LIMS_CANCEL_RENSON");
        req.put("pageIndex", pageIndex);
        // Page size is fixed at 15, and the presenter's list.size() < 15 test relies on this value
        // to detect the last page.
        req.put("pageSize", "15");
        return new AccountApiImpl().cancelReason(req);
    }
}

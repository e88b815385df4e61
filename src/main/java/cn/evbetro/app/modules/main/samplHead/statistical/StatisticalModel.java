package cn.evbetro.app.modules.main.samplHead.statistical;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SampleRactionResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class StatisticalModel implements StatisticalContract.Model {
    @Override
    public Observable<SampleRactionResp> sampleRaction(String samplingdate, String pageIndex) {
        // The date and the page go into the request, and every call builds a new AccountApiImpl.
        Map<String, String> req = new HashMap<String, String>();
        req.put("samplingdate", samplingdate);
        // The page size 15 must match the presenter's size < 15 last-page check.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex);
        return new AccountApiImpl().sampleRaction(req);
    }
}

package cn.evbetro.app.modules.main.samplHead.statistical;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SampleRactionResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class StatisticalModel implements StatisticalContract.Model {
    @Override
    public Observable<SampleRactionResp> sampleRaction(String samplingdate) {
        // Only the date goes into the request, and every call builds a new AccountApiImpl.
        Map<String, String> req = new HashMap<String, String>();
        req.put("samplingdate", samplingdate);
        return new AccountApiImpl().sampleRaction(req);
    }
}

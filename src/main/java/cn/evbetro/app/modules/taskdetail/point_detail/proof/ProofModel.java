/*
 * Fetches one page of a monitor point's evidence records by building a request map and passing it
 * to AccountApiImpl.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.EvidenceListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ProofModel implements ProofContract.Model {

    /**
     * 取证记录
     * @param monitorPointId   //点位id
     * @param pageIndex   //当前页码
     */
    @Override
    public Observable<EvidenceListResp> evidenceList(String monitorPointId,int pageIndex) {
            // All values are sent as strings, and the page size is fixed at 15. For example,
            // pageIndex 3 is sent as "3". A new AccountApiImpl is created on each call.
            Map<String, String> req = new HashMap<>();
            req.put("monitorPointId",monitorPointId);    /////////////点位id
            req.put("pageSize","15");
            req.put("pageIndex",pageIndex+"");
        return  new AccountApiImpl().evidenceList(req);
    }
}

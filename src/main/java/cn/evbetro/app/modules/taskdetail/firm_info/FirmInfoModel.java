/*
 * Builds a one-entry parameter map for the company query and for the certificate delete, hands it
 * to a new AccountApiImpl and returns that observable unchanged.
 */
package cn.evbetro.app.modules.taskdetail.firm_info;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.QueryCorpResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FirmInfoModel implements FirmInfoContract.Model {

    @Override
    public Observable<QueryCorpResp> queryCorp(String testtaskid) {
        Map<String, String> param = new HashMap<>();
        // The request key is "taskId" even though the argument is named testtaskid.
        param.put("taskId", testtaskid);
        return new AccountApiImpl().queryCorp(param);
    }

    @Override
    public Observable<BaseResp> delCertificate(String certid) {
        Map<String, String> param = new HashMap<>();
        param.put("id", certid);
        return new AccountApiImpl().delCertificate(param);
    }


}

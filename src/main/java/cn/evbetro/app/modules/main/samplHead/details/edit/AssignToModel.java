/*
 * Builds the reassignment request map and passes it to AccountApiImpl, returning its Observable.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AssignToModel implements AssignToContract.Model {
    @Override
    public Observable<BaseResp> samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime) {
        Map<String, String> req = new HashMap<>();
        // The leader key is left out entirely when no leader is set, while the other four keys are
        // always put, even when their values are empty.
        if (!TextUtils.isEmpty(leaderid)) {
            req.put("leaderid", leaderid);
        }
        req.put("groupid", groupid);
        req.put("samplerids", samplerids);
        req.put("starttime", starttime);
        req.put("endtime", endtime);
        return new AccountApiImpl().samplerAssign(req);
    }
}

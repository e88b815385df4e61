/*
 * Builds string request maps and hands them to a new AccountApiImpl for each call, returning its
 * Observable for the presenter to subscribe to.
 */
package cn.evbetro.app.modules.main.samplHead.details;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SamplerListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AssignDetailsModel implements AssignDetailsContract.Model {
    @Override
    public Observable<SamplerListResp> samplerList(String keywords, String pageIndex, String startTime, String endTime) {
        Map<String, String> req = new HashMap<>();
        // Keywords and endTime are omitted when empty, while pageIndex and startTime are always
        // put, even if null.
        if (!TextUtils.isEmpty(keywords)) {
            req.put("keywords", keywords);
        }
        req.put("pageIndex", pageIndex);
        req.put("startTime", startTime);
        if (!TextUtils.isEmpty(endTime)) {
            req.put("endTime", endTime);
        }
        // The fixed page size of 15 matches the presenter's check, where fewer than 15 rows means
        // no more pages.
        req.put("pageSize", "15");
        return new AccountApiImpl().samplerList(req);
    }

    @Override
    public Observable<BaseResp> samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime) {
        // The assign and edit requests carry the same five fields and differ only in which
        // AccountApiImpl call sends them.
        Map<String, String> req = new HashMap<>();
        req.put("leaderid",leaderid);
        req.put("groupid",groupid);
        req.put("samplerids",samplerids);
        req.put("starttime",starttime);
        req.put("endtime",endtime);
        return new AccountApiImpl().samplerAssign(req);
    }

    @Override
    public Observable<BaseResp> samplerEdit(String leaderid, String groupid, String samplerids, String starttime, String endtime) {
        Map<String, String> req = new HashMap<>();
        req.put("leaderid",leaderid);
        req.put("groupid",groupid);
        req.put("samplerids",samplerids);
        req.put("starttime",starttime);
        req.put("endtime",endtime);
        return new AccountApiImpl().samplerEdit(req);
    }

}

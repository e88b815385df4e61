/*
 * Builds string-keyed request maps for group insert and rename, and passes each one to a new
 * AccountApiImpl whose Observable is returned unsubscribed.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CombinationNameModel implements CombinationNameContract.Model {

    @Override
    public Observable<BaseResp> groupInsert(String groupname, String testitemcodes) {
        Map<String, String> req = new HashMap<>();
        // Insert always sends grouptype "1" with the name and item codes; update sends only the
        // new name and the group id.
        req.put("grouptype", "1");
        req.put("groupname", groupname);
        req.put("testitemcodes", testitemcodes);
        return new AccountApiImpl().groupInsert(req);
    }

    @Override
    public Observable<BaseResp> groupupDate(String groupname, String id) {
        Map<String, String> req = new HashMap<>();
        req.put("groupname", groupname);
        req.put("id", id);
        return new AccountApiImpl().groupUpdate(req);
    }
}

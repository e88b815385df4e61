/*
 * Sends a sampler deletion request: the given id goes under the key "id", and the call is passed
 * to AccountApiImpl, whose Observable is returned for the presenter to subscribe to.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AlrealyAssignModel implements ArealyAssignContract.Model {

    @Override
    public Observable<BaseResp> samplerDel(String id) {
        Map<String, String> req = new HashMap<>();
        req.put("id", id);
        return new AccountApiImpl().samplerDel(req);
    }
}

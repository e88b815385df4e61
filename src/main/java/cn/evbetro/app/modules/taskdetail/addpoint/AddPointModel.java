/*
 * Thin Model that forwards each request map unchanged to a newly created AccountApiImpl and
 * returns its observable. It keeps no state between calls.
 */
package cn.evbetro.app.modules.taskdetail.addpoint;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SampleClassListResp;

import io.reactivex.Observable;

import java.util.Map;

public class AddPointModel implements AddPointContract.Model {

    @Override
    public Observable<BaseResp> pointAdd(Map<String, String> map) {
        return new AccountApiImpl().pointAdd(map);
    }

    @Override
    public Observable<BaseResp> pointEdit(Map<String, String> map) {
        return new AccountApiImpl().pointEdit(map);
    }

    @Override
    public Observable<SampleClassListResp> sampleClassList(Map<String, String> map) {
        return new AccountApiImpl().sampleClassList(map);
    }
}

/*
 * Supplies the class list by passing the request map to a new AccountApiImpl on each call and
 * returning its Observable unchanged.
 */
package cn.evbetro.app.modules.taskdetail.chooseclass;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SampleClassListResp;

import io.reactivex.Observable;

import java.util.Map;

public class ChooseClassModel implements ChooseClassContract.Model{
    @Override
    public Observable<SampleClassListResp> sampleClassList(Map<String,String> req) {
        return new AccountApiImpl().sampleClassList(req);
    }
}

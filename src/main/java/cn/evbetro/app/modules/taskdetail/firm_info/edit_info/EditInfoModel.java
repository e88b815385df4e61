/*
 * Builds the edit-company request as a string map and hands it to AccountApiImpl, returning its
 * Observable without subscribing to it.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.edit_info;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EditInfoModel implements EditInfoContract.Model {
    @Override
    public Observable<BaseResp> editInfo(String taskId, String companId, String companyName, String companydAdress, String companydContact, String companydPhone) {
        Map<String, String> req = new HashMap<>();
        // Every key is put even when its value is null or empty, which HashMap allows; the task id
        // goes under id and the company fields under the Customer-prefixed keys.
        req.put("id", taskId);
        req.put("CustomerID", companId);
        req.put("CustomerName", companyName);
        req.put("CustomerAddress", companydAdress);
        req.put("CustomerContact", companydContact);
        req.put("CustomerContactPhone", companydPhone);
        return new AccountApiImpl().editInfo(req);
    }
}

/*
 * Builds one page request for the customer list and sends it through a new AccountApiImpl; pages
 * are fixed at 15 entries and the keyword filter is only added when one is given.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany;

import android.text.TextUtils;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.CustomerListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChooseCompanModel implements ChooseCompanyContract.Model {
    @Override
    public Observable<CustomerListResp> customerList(String keywords, String pageIndex) {
        Map<String,String> req = new HashMap<>();
        if(!TextUtils.isEmpty(keywords)){
            req.put("keywords",keywords);
        }
        req.put("pageIndex",pageIndex);
        // This page size must match the presenter's data.size() < 15 check, which decides whether
        // more pages exist.
        req.put("pageSize","15");
        return new AccountApiImpl().customerList(req);
    }
}

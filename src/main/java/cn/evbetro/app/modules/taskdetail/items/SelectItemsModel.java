/*
 * Builds the request maps for the item picker and returns AccountApiImpl's Observables without
 * subscribing; fieldList sends an empty map.
 */
package cn.evbetro.app.modules.taskdetail.items;

import android.text.TextUtils;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.FieldListResp;
import cn.evbetro.app.api.account.resp.ItemListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SelectItemsModel implements SelectItemsContract.Model {
    @Override
    public Observable<FieldListResp> fieldList() {
        Map<String, String> req = new HashMap<>();
        return new AccountApiImpl().fieldList(req);
    }

    @Override
    public Observable<ItemListResp> itemList(String fieldCode, String keywords, String pageIndex, String monitorpointid) {
        Map<String, String> req = new HashMap<>();

        // Empty or null filters are left out instead of being sent blank; for example, an empty
        // fieldCode, keywords pH and pageIndex 2 send keywords=pH, pageSize=15, pageIndex=2 and
        // pointId.
        if (!TextUtils.isEmpty(fieldCode)) {
            req.put("fieldCode", fieldCode);
        }
        if (!TextUtils.isEmpty(keywords)) {
            req.put("keywords", keywords);
        }
        // The page size is fixed at 15 here, and pointId is put even when monitorpointid is null.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex);
        req.put("pointId", monitorpointid);
        return new AccountApiImpl().itemList(req);
    }
}

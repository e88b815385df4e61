/*
 * Builds the request map for one page of index-sampler data and sends it through a new
 * AccountApiImpl on each call.
 */
package cn.evbetro.app.modules.main.home.order;

import android.text.TextUtils;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TaskOrderModel implements TaskOrderContract.Model {
    public TaskOrderModel() {
    }

    @Override
    public Observable<IndexSamplerResp> indexSampler(String pageIndex, String pageSize, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Null or empty keywords leave the key out, so an unfiltered request carries only page
        // index and page size.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        return new AccountApiImpl().indexSampler(params);
    }
}

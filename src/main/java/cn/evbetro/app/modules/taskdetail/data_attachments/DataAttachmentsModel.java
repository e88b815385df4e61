/*
 * Packs the customer id and order id into a parameter map under the keys "customerid" and
 * "orderid". It returns the API's observable for the presenter to subscribe to.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.TaskFileListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DataAttachmentsModel implements DataAttachmentsContract.Model {

    @Override
    public Observable<TaskFileListResp> taskFileList(String customerId, String orderId) {
        Map<String, String> req = new HashMap<>();
        req.put("customerid", customerId);
        req.put("orderid", orderId);
        return new AccountApiImpl().taskFileList(req);
    }
}

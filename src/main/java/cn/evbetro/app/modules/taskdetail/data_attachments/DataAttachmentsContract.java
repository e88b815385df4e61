/*
 * Ties the attachments screen to the shared refresh-list view and presenter contracts, adding one
 * model call that fetches files for a customer id and an order id.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import cn.evbetro.app.api.account.resp.TaskFileListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface DataAttachmentsContract {
    interface View extends RefreshListContract.View{
    }
    interface Model extends BaseModel{

        Observable<TaskFileListResp> taskFileList(String customerId, String orderId);
    }
    public abstract class Presenter extends RefreshListContract.Presenter{

    }
}

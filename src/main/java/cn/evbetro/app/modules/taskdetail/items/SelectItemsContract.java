/*
 * Declares the item-picker roles: the model fetches a page of items and the field-type list, the
 * view adds fieldSucceed to the refresh-list callbacks, and the presenter adds fieldList to the
 * refresh-list presenter.
 */
package cn.evbetro.app.modules.taskdetail.items;

import cn.evbetro.app.api.account.resp.FieldListResp;
import cn.evbetro.app.api.account.resp.ItemListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface SelectItemsContract {
    interface Model extends BaseModel {
        Observable<ItemListResp> itemList(String fieldCode, String keywords, String pageIndex, String monitorpointid);

        Observable<FieldListResp> fieldList();
    }

    interface View extends RefreshListContract.View {
        void fieldSucceed();
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        public abstract void fieldList();
    }
}

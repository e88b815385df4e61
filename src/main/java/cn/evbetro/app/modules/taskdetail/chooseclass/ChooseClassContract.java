/*
 * Ties the class-choosing screen together: the model fetches a class list from a parameter map,
 * the view is the shared refreshable-list view, and the presenter adds the class-list request to
 * refresh and load-more.
 */
package cn.evbetro.app.modules.taskdetail.chooseclass;

import cn.evbetro.app.api.account.resp.SampleClassListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public interface ChooseClassContract {
    interface Model extends BaseModel {
         Observable<SampleClassListResp> sampleClassList(Map<String,String> req);

    }
    interface View extends RefreshListContract.View {
    }
    abstract class Presenter extends RefreshListContract.Presenter{
        abstract void sampleClassList();
    }
}

/*
 * Defines the delete flow for assigned samplers. The Model returns the deletion request, the
 * Presenter runs it for a person id and a row index, and the View is told which index succeeded.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface ArealyAssignContract {
    interface Model extends BaseModel {
        Observable<BaseResp> samplerDel(String personId);
    }

    interface View extends BaseView {

         void delSucceed(int index);
    }

    abstract class Presenter extends BasePresenter<ArealyAssignContract.View> {

        public abstract void samplerDel(String personId,int index);
    }
}

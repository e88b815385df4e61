/*
 * Defines the MVP contract for naming a group: the Model turns insert and update into
 * Observable<BaseResp> requests, the Presenter offers the same two operations to the view, and the
 * View adds nothing to BaseView.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface CombinationNameContract {

    interface Model extends BaseModel {
        Observable<BaseResp> groupInsert(String groupname, String testitemcodes);
        Observable<BaseResp> groupupDate( String groupname,String id);
    }
    interface View extends BaseView {

    }
    abstract class Presenter extends BasePresenter<View> {

        /**
         * Each presenter gets its own AccountApiImpl on construction; CombinationNamePresenter
         * does its work through the model instead.
         */
        protected AccountApi mAccountApi = new AccountApiImpl();

        abstract void groupInsert(String groupname,String testitemcodes);
        abstract void groupupDate( String groupname,String id);
    }
}

/*
 * Declares the three roles of the password-change screen: a model that returns an Observable of
 * the server reply, a view with no extra methods, and a presenter bound to that view that starts
 * the update.
 */
package cn.evbetro.app.modules.main.mine.editpsd;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface EditPsdContract {
    interface Model extends BaseModel {
        Observable<BaseResp> updatePwd(String newPwd, String oldPwd);
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void updatePwd(String newPwd, String oldPwd);
    }
}

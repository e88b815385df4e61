/*
 * Declares the login MVP contract: the view adds nothing to BaseView, the model returns RxJava
 * observables for the login and org requests, and the presenter exposes matching package-private
 * calls taking the same credentials.
 */
package cn.evbetro.app.modules.login;

import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.OrgResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {
        Observable<LoginResp> login(String userName, String pwd);

        Observable<OrgResp> org(String userName, String pwd);

    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void login(String userName, String pwd);

        abstract void org(String userName, String pwd);

    }
}

/*
 * Groups the model, view and presenter types of the sign-in and sign-out screen. The view adds
 * nothing to the refresh-list view, and the abstract presenter gives subclasses an account API
 * instance.
 */
package cn.evbetro.app.modules.taskdetail.signexit;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

public interface SignexitContract {
    interface Model extends BaseModel {
    }

    interface View extends RefreshListContract.View {
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi = new AccountApiImpl();
    }
}

/*
 * The base presenter for tasks: it extends the refresh-list presenter and adds an AccountApi
 * field, which each presenter instance creates as an AccountApiImpl.
 */
package cn.evbetro.app.modules.main.task;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.modules.base.RefreshListContract;

public interface TaskContract {

    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi = new AccountApiImpl();
    }
}

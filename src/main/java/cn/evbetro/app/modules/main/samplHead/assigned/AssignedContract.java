/*
 * Declares the assigned-list presenter base: it extends the refresh-list presenter and gives
 * subclasses an AccountApi for requests.
 */
package cn.evbetro.app.modules.main.samplHead.assigned;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.modules.base.RefreshListContract;

public interface AssignedContract {
    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi = new AccountApiImpl();
    }
}

/*
 * Binds the driver screen to the shared refresh-list contract. The presenter carries an AccountApi
 * for its requests, and the view adds setCarInfo, which takes the current trip header and the flag
 * that decides whether a new trip may start.
 */
package cn.evbetro.app.modules.main.driver;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.IndexDriverResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

public interface DriverContract {

    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi = new AccountApiImpl();
    }

    interface Model extends BaseModel {

    }

    interface View extends cn.evbetro.app.modules.base.RefreshListContract.View {
        void setCarInfo(IndexDriverResp.DataBeanX.NowtripBean nowtripBean, String start);
    }
}

/*
 * Declares the version-check roles: a model that fetches the latest version as an Observable, a
 * view that receives its data, and a presenter that starts the fetch.
 */
package cn.evbetro.app.modules.main.mine.version;

import cn.evbetro.app.api.account.resp.VersionResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface VersionContract {
    interface View extends BaseView {
        void setData(VersionResp.DataBean data);
    }

    interface Model extends BaseModel {
        Observable<VersionResp> getversion();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void getversion();
    }

}

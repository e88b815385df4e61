/*
 * Ties the certificate upload screen, its presenter and its model together: the presenter queries
 * certificate types and uploads a file, the model turns each into an RxJava Observable of the
 * server response, and the view only needs setData to receive the type list.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.certificate;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.QueryCertTypeResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface CertificateContract {

    abstract class Presenter extends BasePresenter<View> {
        abstract void insertCertificate(File file, String taskId, String typeId, String description);

        abstract void queryCertType();
    }

    interface Model extends BaseModel {
        Observable<BaseResp> insertCertificate(File file, String taskId, String typeId, String description);

        Observable<QueryCertTypeResp> queryCertType();
    }

    interface View extends BaseView {
        void setData(List datas);
    }
}

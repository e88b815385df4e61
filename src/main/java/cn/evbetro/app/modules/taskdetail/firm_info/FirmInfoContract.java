/*
 * Declares the roles for the company-info screen. The presenter pages through data and deletes
 * certificates, and the model turns those actions into server observables. The view receives the
 * company details, the certificate groups for a first or later page, the end-of-list flag, the end
 * of loading and a finished delete.
 */
package cn.evbetro.app.modules.taskdetail.firm_info;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.QueryCorpResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface FirmInfoContract {
    abstract class Presenter extends BasePresenter<View> {
        abstract void refresh();

        abstract void loadmore();

        abstract void delCertificate(String certid);
    }

    interface Model extends BaseModel {
        Observable<QueryCorpResp> queryCorp(String taskId);

        Observable<BaseResp> delCertificate(String certid);
    }

    interface View extends BaseView {
        void queryInfo(QueryCorpResp.DataBeanX.CropInfoBean data);

        void setData(List<QueryCorpResp.DataBeanX.CorpCertificateBean> data);

        void addData(List<QueryCorpResp.DataBeanX.CorpCertificateBean> data);

        void setNoMore(boolean noMore);

        void loadFinish();

        void delSucceed();
    }
}

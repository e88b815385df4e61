/*
 * Declares the three roles of the file description screen. The view can receive a status, a check
 * count and a list of evidence types. The presenter has one operation per request it can make, and
 * the model turns each request into an Observable response. The presenter methods are abstract and
 * package-private, so only a subclass in this package can supply them.
 */
package cn.evbetro.app.modules.taskdetail.file_desc;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.EvidenceTypeResp;
import cn.evbetro.app.api.account.resp.getCheckCountResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface FileDescContract {

    interface View extends BaseView{

        void setStatus(int status);

        void setCheckcount(int checkcount, String checktype);

        /**
         * Receives the evidence type list; the activity casts each element to
         * EvidenceTypeResp.DataBean.
         */
        void setData(List datas);
    }


    abstract class Presenter extends BasePresenter<View> {

        abstract void getCheckCount(String testTaskId,String checktype);

        abstract void evidenceInsert(File file, String monitorpointid, String evidencetype, String remark, String mediaOptions);

        abstract void taskCycle(File file, String testtaskid, String statusCode, String remark, String mediaOptions);

        abstract void evidenceType();

        abstract void setRemark(String id,String remark);
    }


    /**
     * Each method takes the same arguments as the presenter operation of the same name and returns
     * the response as an Observable.
     */
    interface Model extends BaseModel{

        Observable<getCheckCountResp> getCheckCount(String testTaskId, String checktype);

        Observable<BaseResp> evidenceInsert(File file, String monitorpointid, String evidencetype, String remark, String mediaOptions);

        Observable<BaseResp> taskCycle(File file, String testtaskid, String statusCode, String remark, String mediaOptions);

        Observable<EvidenceTypeResp> evidenceType();

        Observable<BaseResp> setRemark(String id, String remark);

    }
}

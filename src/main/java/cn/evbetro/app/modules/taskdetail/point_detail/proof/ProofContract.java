/*
 * Groups the view, presenter and model types for the evidence list. View and Presenter add nothing
 * to the shared refresh-list contract, and Model returns one page of evidence as an Observable.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

/**
 * 列表
 */
public interface ProofContract {

    interface View extends RefreshListContract.View {
    }

    abstract class Presenter extends RefreshListContract.Presenter {
    }

    interface Model extends BaseModel {
        Observable<EvidenceListResp> evidenceList(String monitorPointId,int pageIndex);
    }
}

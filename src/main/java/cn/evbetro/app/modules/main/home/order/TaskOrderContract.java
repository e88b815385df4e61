/*
 * Declares the task order screen's MVP pieces. The view adds setDriverData to the refresh-list
 * view, and the presenter base holds an AccountApiImpl. The model fetches one page of
 * index-sampler data from a string page index, page size and keywords.
 */
package cn.evbetro.app.modules.main.home.order;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

public interface TaskOrderContract{
    interface View extends RefreshListContract.View{
        public void setDriverData(IndexSamplerResp.DataBean.DriverBean dataBean);
    }

    abstract class Presenter extends RefreshListContract.Presenter{
       protected AccountApi mAccountApi = new AccountApiImpl();
    }

    interface Model extends BaseModel{
        Observable<IndexSamplerResp> indexSampler(String pageIndex, String pageSize, String keywords);
    }
}

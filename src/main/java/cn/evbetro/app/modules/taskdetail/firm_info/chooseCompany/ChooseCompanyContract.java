package cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany;

import cn.evbetro.app.api.account.resp.CustomerListResp;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.renronex.commonlib.base.BaseModel;

import io.reactivex.Observable;

/**
 * Declares the company picker's presenter, model and view on top of the shared refresh-list
 * contract; only the model adds a method, fetching one page of customers filtered by keywords.
 */
public interface ChooseCompanyContract {


    abstract class Presenter extends RefreshListContract.Presenter {

    }

    interface Model extends BaseModel {
        Observable<CustomerListResp> customerList(String keywords, String pageIndex);
    }

    interface View extends RefreshListContract.View {

    }
}

/*
 * Declares the three MVP roles for editing company info: the model turns the six values into an
 * Observable request, the presenter receives the same six values from the view, and the view adds
 * nothing beyond BaseView.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.edit_info;

import cn.evbetro.app.api.BaseResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

public interface EditInfoContract {
    //Model层
    interface Model extends BaseModel {
        Observable<BaseResp> editInfo(String taskId, String companId, String companyName, String companydAdress, String companydContact, String companydPhone);
    }
    //UI层
    interface View extends BaseView{}
    //Presenter层
    abstract class Presenter extends BasePresenter<View>{
        abstract void editInfo(String taskId, String companId, String companyName, String companydAdress, String companydContact, String companydPhone);
    }
}

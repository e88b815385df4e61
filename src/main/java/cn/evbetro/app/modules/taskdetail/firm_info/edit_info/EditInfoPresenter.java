/*
 * Submits edited company info and reports the outcome to the view. editInfo subscribes to the
 * model's Observable through a ResponeObserver built with this presenter and the attached view. On
 * success with a non-null response it posts an EditInfoEvent carrying the submitted values and
 * then finishes the view; on failure it shows the error message. setEditInfoModel must be called
 * before editInfo, since mModel has no default.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.edit_info;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.event.EditInfoEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class EditInfoPresenter extends EditInfoContract.Presenter {
    @NonNull
    private EditInfoContract.Model mModel;

    public void setEditInfoModel(@NonNull EditInfoContract.Model model) {
        this.mModel = model; //model层
    }

    @Override
    public void onAttached() {
    }

    @Override
    void editInfo(String taskId, String companId, final String companyName, final String companydAdress, final String companydContact, final String companydPhone) {
        // The parameters are final so the anonymous observer can copy them into the event; the
        // event carries what the user sent, not data read back from the response.
        mModel.editInfo(taskId, companId, companyName,companydAdress, companydContact,companydPhone).subscribe(new ResponeObserver<BaseResp>(EditInfoPresenter.this, mView) {
            @Override
            public void onSucceed(BaseResp resp) {
                //添加回调
                if (resp != null) {
                    // A null response neither posts the event nor closes the screen, so the user
                    // stays on the form.
                    EditInfoEvent event = new EditInfoEvent();
                    event.setCompanyName(companyName);
                    event.setCompanydAdress(companydAdress);
                    event.setCompanydContact(companydContact);
                    event.setCompanydPhone(companydPhone);
                    EventBus.getDefault().post(event);
                    mView.finish();
                }
            }

            @Override
            public void onStar() {
            }

            @Override
            public void onFailed(String errorMsg) {
                // The failure text is shown as is, and the form stays open for another try.
                mView.showMsg(errorMsg);
            }
        });
    }
}

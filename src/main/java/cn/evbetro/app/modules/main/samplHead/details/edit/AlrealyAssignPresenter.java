/*
 * Deletes an assigned sampler through the model and reports the outcome to the view.
 * setArealyAssignModel must be called before samplerDel, since mModel is set nowhere else.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

public class AlrealyAssignPresenter extends ArealyAssignContract.Presenter {

    @NonNull
    private ArealyAssignContract.Model mModel;

    public void setArealyAssignModel(@NonNull ArealyAssignContract.Model model) {
        mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void samplerDel(String personId, final int index) {
        mModel.samplerDel(personId).subscribe(new ResponeObserver<BaseResp>(this,mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                mView.showMsg("删除人员成功");
                // The index is passed through unchanged, so the view can remove the row that was
                // tapped. A failure leaves the list as it is and only shows the message.
                mView.delSucceed(index);
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }
}

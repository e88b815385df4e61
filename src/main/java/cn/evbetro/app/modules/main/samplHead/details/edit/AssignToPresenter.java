/*
 * Submits a reassignment through the model. On success it shows the server's message, posts an
 * AssignedEvent on the default EventBus for subscribers elsewhere, and closes the screen.
 * setAssignToModel must run first, and AssignToActivity does this in initData.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.event.AssignedEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class AssignToPresenter extends AssignToContract.Presenter {
    @NonNull
    private AssignToContract.Model mModel;

    public void setAssignToModel(@NonNull AssignToContract.Model model) {
        mModel = model;
    }
    @Override
    public void onAttached() {

    }

    @Override
    public void samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime) {
        mModel.samplerAssign(leaderid, groupid, samplerids, starttime, endtime)
                .subscribe(new ResponeObserver<BaseResp>(this,mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        mView.showMsg(baseResp.getMsg());
                        EventBus.getDefault().post(new AssignedEvent());
                        mView.finish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure only the message is shown and the screen stays open, so the
                        // user can change the selection and submit again.
                        mView.showMsg(message);
                    }
                });

    }
}

/*
 * Sends the password change through the model given to setEditPsdModel and handles the reply with
 * a ResponeObserver tied to this presenter and its view. The server's message is shown on every
 * non-null reply, a reply coded 1 then ends the session and returns to login, and a failure only
 * shows its message.
 */
package cn.evbetro.app.modules.main.mine.editpsd;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.blankj.utilcode.util.SPUtils;
import com.renronex.commonlib.utils.PActivitysManager;

import io.reactivex.annotations.NonNull;

public class EditPsdPresenter extends EditPsdContract.Presenter {

    private @NonNull
    EditPsdContract.Model mModel;

    /**
     * Must be called before updatePwd, which calls through mModel.
     */
    public void setEditPsdModel(@NonNull EditPsdContract.Model model) {
        mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    void updatePwd(String newPwd, String oldPwd) {
        mModel.updatePwd(newPwd, oldPwd)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        // A reply whose code is not 1 shows its message and ends there. A null one
                        // shows no message and leaves the session as it was.
                        if (baseResp != null) {
                            // Shown before the code check, so messages for rejected and accepted
                            // changes alike reach the user.
                            mView.showMsg(baseResp.getMsg());
                            if (baseResp.getCode() != 1) {
                                return;
                            }
                            // Code 1 means the change went through: the session is logged out, the
                            // stored role name and saved password are cleared, the login screen is
                            // opened and the activities tracked by PActivitysManager are finished.
                            AccountManager.getInstance().logout();
                            Store.getInstance().setROLENAME("");
                            Navigator.getInstance().toLogin();
                            SPUtils.getInstance().put("pwd","");
                            PActivitysManager.get().finishAllActivity();

                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.showMsg(message);
                    }
                });
    }
}

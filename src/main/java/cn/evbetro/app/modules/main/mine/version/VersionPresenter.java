/*
 * Subscribes to the model's version query and forwards the reply's data to the view, or shows the
 * error message on failure; setVersionModel must run first.
 */
package cn.evbetro.app.modules.main.mine.version;

import cn.evbetro.app.api.account.resp.VersionResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

public class VersionPresenter extends VersionContract.Presenter{
    private @NonNull
    VersionContract.Model mModel;
    public void setVersionModel(@NonNull VersionContract.Model model){
        mModel=model;
    }
    @Override
    public void onAttached() {

    }

    @Override
    void getversion() {
        mModel.getversion().subscribe(new ResponeObserver<VersionResp>(this,mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(VersionResp versionResp) {
                // Passes only the data part of the reply; the view decides whether it is newer.
                mView.setData(versionResp.getData());
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });

    }
}

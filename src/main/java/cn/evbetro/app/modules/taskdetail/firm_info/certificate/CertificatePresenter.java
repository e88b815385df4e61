/*
 * Connects the certificate screen to its model: each call subscribes to the model's Observable
 * through ResponeObserver and reports back to mView. Type query results go to setData, and a
 * successful upload shows the server message and closes the screen. Any failure message is shown
 * while the screen stays open. setCertificateModel must be called before either request, since
 * mModel starts unset.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.certificate;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.QueryCertTypeResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.io.File;

public class CertificatePresenter extends CertificateContract.Presenter {
    @NonNull
    private CertificateContract.Model mModel;

    public void setCertificateModel(@NonNull CertificateContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    void queryCertType() {
        mModel.queryCertType().subscribe(new ResponeObserver<QueryCertTypeResp>(this,mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(QueryCertTypeResp queryCertTypeResp) {
                // A null response or null data list is ignored, so the tag list simply stays
                // empty.
                if(queryCertTypeResp != null && queryCertTypeResp.getData() != null){
                    mView.setData(queryCertTypeResp.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

    @Override
    void insertCertificate(File file, String taskId, String typeId, String description) {
        // typeId is passed through unchanged; the model decides whether to include it in the
        // request.
        mModel.insertCertificate(file, taskId, typeId, description).subscribe(new ResponeObserver<BaseResp>(this,mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                // On success the screen closes. A null response leaves it open.
                if(baseResp != null){
                    mView.showMsg(baseResp.getMsg());
                    mView.finish();
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

}

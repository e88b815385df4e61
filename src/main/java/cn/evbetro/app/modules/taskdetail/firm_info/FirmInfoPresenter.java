/*
 * Holds the company-info paging state and passes certificate deletions to the model, then reports
 * the server message and the success to the view. mModel must be set through setFirmInfoModel
 * before delCertificate runs. setTaskId stores the task the screen belongs to.
 */
package cn.evbetro.app.modules.taskdetail.firm_info;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

public class FirmInfoPresenter extends FirmInfoContract.Presenter {

    @NonNull
    private FirmInfoContract.Model mModel;

    private String taskId;
    int pageIndex = 1;
    private boolean isRefresh = true;


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setFirmInfoModel(@NonNull FirmInfoContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }


    @Override
    public void refresh() {
        // Resets to page 1 and marks the next result as a replacement rather than an append, then
        // tells the view that loading has finished.
        pageIndex = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void loadmore() {
        pageIndex += 1;
        isRefresh = false;
    }

    @Override
    void delCertificate(String certid) {
        mModel.delCertificate(certid).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp data) {
                // A null body shows no message and does not call delSucceed.
                if (data != null) {
                    mView.showMsg(data.getMsg());
                    mView.delSucceed();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);
            }
        });

    }


    private void getData() {
        mView.loadFinish();
    }


}

/*
 * Loads a device's record history page by page for the details screen. refresh and loadmore set
 * the page number and a refresh flag before getData asks the model for that page. Each returned
 * record is split into separate return and receive beans, which replace or extend the view's rows
 * according to the flag. A failed load more steps the page back. The model and device id must be
 * set before the first refresh.
 */
package cn.evbetro.app.modules.main.device.details;

import cn.evbetro.app.api.account.resp.RecordResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailsPresenter extends DeviceDetailsContract.Presenter{

    @NonNull
    private DeviceDetailsContract.Model mModel;

    public void setDeviceDetailsModel(@NonNull DeviceDetailsContract.Model model){
        this.mModel = model;
    }

    /**
     * Number of the last requested page, starting at 1. isRefresh tells getData whether the result
     * replaces rows or is appended to them.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;
    private String deviceId;//设备id

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void loadmore() {
        // The index is advanced before the request; onFailed undoes this so the same page is asked
        // for again.
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData(){
        mModel.record(deviceId, "" + pageIndex).subscribe(new ResponeObserver<RecordResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(RecordResp recordResp) {
                if (recordResp != null) {
                    List<RecordResp.DataBean> data = recordResp.getData();
                    if (data != null){
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            mView.showContentView();
                            // each record becomes separate return and receive rows
                            List listData = new ArrayList<>();
                            for (RecordResp.DataBean datum : data) {
                                // The return row is added before the receive row, so a record with
                                // both times yields two rows, with the return first.
                                if (datum.getReturntime() != null){
                                    RecordResp.DataBean returnBean = new RecordResp.DataBean();
                                    returnBean.setReturntime(datum.getReturntime());
                                    returnBean.setReturnperson(datum.getReturnperson());
                                    listData.add(returnBean);
                                }
                                if (datum.getReceivetime() != null){
                                    RecordResp.DataBean receiverBean = new RecordResp.DataBean();
                                    receiverBean.setReceivetime(datum.getReceivetime());
                                    receiverBean.setReceiver(datum.getReceiver());
                                    listData.add(receiverBean);
                                }
                            }
                            if (isRefresh) {
                                mView.setData(listData);
                            } else {
                                mView.addData(listData);
                            }

                        }
                        // The last-page check counts records, not split rows. For example, 15
                        // records that each have both times give 30 rows but still leave load more
                        // on.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }

                    }else {
                        mView.showEmptyView();
                    }
                }
                // A null response skips every view call above, but loading still ends here.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
            }
        });
    }
}

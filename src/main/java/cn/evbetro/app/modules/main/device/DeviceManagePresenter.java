/*
 * Drives the paged device list and the receive action. refresh and loadmore set the page number
 * and a refresh flag. getData then asks the model for that page with the current filters and,
 * according to the flag, replaces or appends rows in the view, toggling the empty, content and
 * no-more states. A failed load more steps the page back. A successful receive shows the server
 * message, posts a DeviceEvent on the default EventBus and refreshes from page one. The model must
 * be set before the first refresh.
 */
package cn.evbetro.app.modules.main.device;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceManagePresenter extends DeviceManageContract.Presenter {
    @NonNull
    private DeviceManageContract.Model mModel;
    public void setDeviceManageModel(@NonNull DeviceManageContract.Model model){
        this.mModel = model;
    }

    /**
     * Number of the last requested page, starting at 1. isRefresh tells getData whether the result
     * replaces the rows or is appended to them.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

    private String useStatus = "";//使用状态
    private String status = "";//仪器状态
    private String keywords = "";//关键字

    /**
     * The filter setters only store the value; it takes effect on the next refresh or load more.
     */
    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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
        // Moves to the next page before requesting it; onFailed undoes this so that a retry asks
        // for the same page.
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData(){
        mModel.deviceList(useStatus, status, keywords, "" + pageIndex).subscribe(new ResponeObserver<DeviceListResp>(this, null) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(DeviceListResp deviceListResp) {
                if (deviceListResp != null) {
                    List<DeviceListResp.DataBean> data = deviceListResp.getData();
                    if (data != null){
                        // An empty first page shows the empty view. An empty later page falls into
                        // the else branch and appends nothing.
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }

                        }
                        // A page shorter than the fixed size of 15 is the last one. For example,
                        // 12 rows ends paging, while exactly 15 leaves load more on even if the
                        // next page turns out empty.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }
                    }else {
                        mView.showEmptyView();
                    }
                }else {
                    mView.showEmptyView();
                }
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // Example: after pages 1 and 2, a load more sets page 3; if that request fails,
                // the index goes back to 2.
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
            }
        });
    }

    @Override
    public void deviceReceive(String deviceCode, String remark) {
        mModel.deviceReceive(deviceCode, remark).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                if (baseResp != null) {
                    ToastUtils.showShort(baseResp.getMsg());
                    EventBus.getDefault().post(new DeviceEvent());
                    // Reloads the list from page one once the receive succeeds.
                    DeviceManagePresenter.this.refresh();
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);

            }
        });
    }
}

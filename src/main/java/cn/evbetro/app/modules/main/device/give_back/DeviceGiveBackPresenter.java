/*
 * Drives the paged list of returned devices and the device return action for the fragment. refresh
 * and loadmore set the page number and the replace-or-append flag, then both go through getData.
 * getData fetches one page from the model and tells the view what to show. A successful return
 * shows the server message, posts DeviceEvent and reloads page 1.
 */
package cn.evbetro.app.modules.main.device.give_back;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceGiveBackPresenter extends DeviceGiveBackContract.Presenter {

    @NonNull
    private DeviceGiveBackContract.Model mModel;
    /**
     * The page number starts at 1. refresh resets it to 1, loadmore advances it, and a failed
     * load-more steps it back.
     */
    int pageIndex = 1;
    /**
     * Read when the response arrives. It decides whether data replaces or extends the list, and
     * whether an empty page counts as an empty list.
     */
    private boolean isRefresh = true;

    public void setDeviceGiveBackModel(@NonNull DeviceGiveBackContract.Model mModel) {
        this.mModel = mModel;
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
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData() {
        mModel.returnList("" + pageIndex)
                .subscribe(new ResponeObserver<ReturnListResp>(this, null) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(ReturnListResp returnListResp) {
                        if (null != returnListResp) {
                            List<ReturnListResp.DataBean> data = returnListResp.getData();
                            if (data != null) {
                                // An empty first page shows the empty view. An empty later page
                                // takes the else branch, appends nothing and then marks no more
                                // pages.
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
                                // Matches the page size of 15 sent by the model. For example, a
                                // page of 15 items leaves load-more on, so the next page may come
                                // back empty; a page of 9 items ends load-more.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }
                            } else {
                                // A null data list or a null response shows the empty view even
                                // during a load-more.
                                mView.showEmptyView();
                            }
                        } else {
                            mView.showEmptyView();
                        }
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // For example, if page 2 is shown, loadmore moves to 3; if that call
                        // fails, pageIndex goes back to 2, so the next load-more asks for page 3
                        // again.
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
    public void deviceReturn(String deviceCode, String remark) {
        mModel.deviceReturn(deviceCode, remark)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        // With a null response no message is shown, no event is posted and no
                        // reload happens.
                        if (baseResp != null) {
                            ToastUtils.showShort(baseResp.getMsg());
                            // The other tabs reload through DeviceEvent, as after a receive.
                            EventBus.getDefault().post(new DeviceEvent());
                            // Reloads from page 1 so the list reflects the device that was just
                            // returned.
                            refresh();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.showMsg(message);
                    }
                });
    }
}

/*
 * Loads the vehicle list page by page for the start and end day that the activity sets, and sends
 * the vehicle assignment. refresh and loadmore set pageIndex and isRefresh, then getData asks the
 * model and routes the result to the view. A refresh replaces the rows, a load-more appends to
 * them, and a page shorter than 15 rows ends paging. A successful assignment posts AddCarEvent on
 * the default EventBus and closes the screen.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.VehicleListResp;
import cn.evbetro.app.event.AddCarEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCarPresenter extends AddCarContract.Presenter {
    @NonNull
    private AddCarContract.Model mModel;

    public void setAddCarModel(@NonNull AddCarContract.Model model) {
        mModel = model;
    }


    /**
     * This is 1-based. refresh resets it to 1, and loadmore advances it before the request is
     * sent; a failed load-more takes it back.
     */
    int pageIndex = 1;
    /**
     * Read inside the callbacks to choose between replacing and appending rows, and to decide
     * whether a failure rolls pageIndex back.
     */
    private boolean isRefresh = true;

    /**
     * These stay null until the setters run. The model always puts startTime in the request but
     * sends endTime only when it is non-empty.
     */
    private String startTime, endTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
        mModel.vehicleList(startTime, endTime, pageIndex + "")
                .subscribe(new ResponeObserver<VehicleListResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }


                    @Override
                    public void onSucceed(VehicleListResp vehicleListResp) {
                        if (vehicleListResp != null) {
                            List<VehicleListResp.DataBean> data = vehicleListResp.getData();
                            if (data != null) {
                                // An empty first page shows the empty view. An empty later page
                                // falls to the else branch instead, which appends nothing and
                                // keeps the content shown.
                                if (data.size() <= 0 && isRefresh)
                                    mView.showEmptyView();
                                else {
                                    mView.showContentView();
                                    if (isRefresh)
                                        mView.setData(data);
                                    else {
                                        mView.addData(data);
                                    }
                                }
                                // The 15 matches the model's page size. A full page of 15 leaves
                                // load-more open, while 7 rows, or 0, close it.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }
                            } else {
                                // A null data list is treated as empty, even on a load-more.
                                mView.showEmptyView();
                            }
                        }
                        // This also runs when the whole response is null, so the refresh and
                        // load-more spinners still stop.
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.showErrorView();
                        mView.showMsg(message);
                        mView.loadFinish();
                        // For example, load-more moved pageIndex from 2 to 3. The failure sets it
                        // back to 2, so the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void vehicleAssig(String groupid, String vehicleid, String starttime, String endtime) {
        mModel.vehicleAssig(groupid, vehicleid, starttime, endtime)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        EventBus.getDefault().post(new AddCarEvent()); //刷新分派信息（分派车辆）
                        mView.finish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the screen stays open and only the message is shown.
                        mView.showMsg(message);
                    }
                });
    }
}

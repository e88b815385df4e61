/*
 * Drives the sampler list and the submits for the assignment screen. The activity sets the model
 * and filters through setters, then refresh or loadmore updates the page state and calls getData,
 * which asks the model for that page and turns the answer into view calls. The flag isRefresh, set
 * just before each request, decides whether rows replace or extend the list and whether a failure
 * rolls the page back. A successful assign or edit posts an AssignedEvent on EventBus and closes
 * the screen.
 */
package cn.evbetro.app.modules.main.samplHead.details;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.event.AssignedEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignDetailsPresenter extends AssignDetailsContract.Presenter {
    @NonNull
    private AssignDetailsContract.Model mModel;
    /**
     * 1-based. refresh() resets it to 1, and loadmore() increments it before requesting; a failed
     * load-more takes it back.
     */
    int pageIndex = 1;
    /**
     * True for a page-1 reload, false for load-more; read by the callbacks of the request it was
     * set for.
     */
    private boolean isRefresh = true;
    /**
     * Filters kept between requests, so every page, including load-more, uses the latest values.
     */
    private String keywords, startTime, endTime;

    public void setAssignDetailsModel(@NonNull AssignDetailsContract.Model model) {
        mModel = model;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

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
        // The page number is sent as a decimal string, e.g. 2 becomes "2".
        mModel.samplerList(keywords, "" + pageIndex, startTime, endTime)
                .subscribe(new ResponeObserver<SamplerListResp>(this, null) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(SamplerListResp samplerListResp) {

                        if (samplerListResp != null) {
                            List<SamplerListResp.DataBean> data = samplerListResp.getData();
                            // 加载数据
                            if (data != null ) {
                                // An empty first page shows the empty view, but an empty load-more
                                // keeps the content and appends nothing.
                                if (data.size() > 0 || !isRefresh) {
                                    mView.showContentView();
                                    if (isRefresh) {
                                        mView.setData(data);
                                    } else {
                                        mView.addData(data);
                                    }
                                } else {
                                    mView.showEmptyView();
                                }
                                // A full page of 15 rows allows another load-more, while a page of
                                // 9 marks the end.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }
                            } else {
                                mView.showEmptyView();
                            }
                        }
                        // Runs even when the response is null, so the refresh indicators always
                        // stop on success.
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On a failed load-more from page 3, pageIndex returns to 2, so the next
                        // load-more asks for page 3 again; the error view replaces the list even
                        // then.
                        mView.showErrorView();
                        mView.showMsg(message);
                        mView.loadFinish();
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void samplerAssign(String leaderid, String groupid, String samplerids, String starttime, String endtime) {
        mModel.samplerAssign(leaderid,groupid,samplerids,starttime,endtime)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        // Shows the server's message, tells EventBus subscribers an assignment
                        // changed, and closes this screen.
                        mView.showMsg(baseResp.getMsg());
                        EventBus.getDefault().post(new AssignedEvent());
                        mView.finish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the screen stays open with the selection intact, so the user
                        // can submit again.
                        mView.showMsg(message);

                    }
                });
    }

    @Override
    public void samplerEdit(String leaderid, String groupid, String samplerids, String starttime, String endtime){
        // Same flow as samplerAssign, but sent through the model's edit request for a group that
        // already has a leader.
        mModel.samplerEdit(leaderid,groupid,samplerids,starttime,endtime)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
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
                        mView.showMsg(message);

                    }
                });
    }
}

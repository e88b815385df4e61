/*
 * Drives paging and submission for the cancellation screen. pageIndex and isRefresh are shared
 * between refresh, loadmore and the observer in cancelReason. Refresh resets to page 1 and
 * replaces the list, loadmore moves to the next page and appends, and each response uses both
 * fields to choose the empty, content, no-more or error state. cancel submits through the model;
 * on success it posts a CancelEvent and closes the view.
 */
package cn.evbetro.app.modules.taskdetail.cancellations;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.CancelReasonResp;
import cn.evbetro.app.event.CancelEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CancellationsPresenter extends CancellationsContract.Presenter {


    @NonNull
    private CancellationsContract.Model mModel;
    /**
     * 1-based page number, sent as a string. It stays at the last requested page until a refresh
     * or a failed load-more changes it.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

    /**
     * Must be called before refresh, loadmore, cancel or cancelReason, since they all read mModel.
     */
    public void setCancellationsModel(@NonNull CancellationsContract.Model model) {
        mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        cancelReason();
    }

    @Override
    public void loadmore() {
        // Incremented before the request, and the failure path rolls it back. For example, if page
        // 2 fails, pageIndex returns to 1 and the next loadmore asks for page 2 again.
        pageIndex++;
        isRefresh = false;
        cancelReason();
    }

    @Override
    void cancel(String testtaskId, String canceltype, String cancelReason, String cancelContent) {
        mModel.cancel(testtaskId, canceltype, cancelReason, cancelContent).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp baseResp) {
                // CancelEvent carries no data, so subscribers learn only that a cancel succeeded.
                EventBus.getDefault().post(new CancelEvent());
                mView.finish();
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

    @Override
    void cancelReason() {
        // isRefresh is read when the response arrives, so a refresh or loadmore started before
        // then changes how this page is handled.
        mModel.cancelReason(pageIndex + "").subscribe(new ResponeObserver<CancelReasonResp>(this, mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(CancelReasonResp cancelReasonResp) {
                if (cancelReasonResp != null && cancelReasonResp.getData() != null) {
                    List<CancelReasonResp.DataBean> list = cancelReasonResp.getData();

                    if (list != null) {

                        // An empty first page shows the empty view. An empty later page falls
                        // through to addData with nothing to add, and then sets no-more.
                        if (list.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(list);
                            } else {
                                mView.addData(list);
                            }
                        }

                        // A page with fewer items than the model's page size of 15 is the last
                        // page: 15 items keeps load-more on, 7 turns it off.
                        if (list.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }
                    } else {
                        mView.showEmptyView();
                    }
                } else {
                    mView.showEmptyView();
                }
                // Runs on every success path to stop both the refresh and the load-more spinners.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // Only load-more rolls back its page; a failed refresh keeps page 1.
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                // The error view also appears for load-more failures, and its retry calls refresh.
                mView.showErrorView();
            }
        });
    }
}

/*
 * Loads the current user's combined groups one page at a time and hands them to the view, stamping
 * every returned group with the status given through setStatus. refresh and loadmore only set the
 * page number and a refresh flag before calling the shared getData. Its success callback decides
 * between replacing and appending rows and toggles the no-more flag, and its failure callback
 * undoes a load-more page step.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.account.resp.GrouplistResp;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombinationPresenter extends CombinationContract.Presenter {
    /**
     * One-based page number that getData sends; refresh resets it to 1 and loadmore raises it
     * before the request goes out.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Copied onto every group in each returned page, so setStatus has to be called before refresh
     * or loadmore for the rows to carry it.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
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
        Map<String, String> req = new HashMap<>();
        // The request is keyed to the logged-in user, so a current user must exist before the
        // first load.
        req.put("samplerid", AccountManager.getInstance().getCurrentUser().getUserid());
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex + "");
        mAccountApi.groupList(req).subscribe(new ResponeObserver<GrouplistResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(GrouplistResp grouplistResp) {
                if (grouplistResp != null) {
                    List<GrouplistResp.DataBean> data = grouplistResp.getData();
                    if (data != null) {
                        mView.showContentView();
                        // An empty first page shows the empty state, while an empty later page
                        // falls through to the loop and appends nothing.
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            //给所有组合项目设置状态
                            for (GrouplistResp.DataBean dataBean : data) {
                                dataBean.setStatus(status);
                            }
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }
                        // The request asks for 15 rows, so a page of 9 rows means the last page
                        // was reached and load more is switched off, while exactly 15 leaves it
                        // on.
                        if (data.size() < 15) {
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
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                if (!isRefresh) {
                    // Stepping back keeps paging consistent: if page 3 fails, the next loadmore
                    // asks for page 3 again instead of skipping to 4.
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
            }
        });
    }
}

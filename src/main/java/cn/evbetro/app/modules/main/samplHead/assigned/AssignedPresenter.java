/*
 * Pages through indexSupervisor results 15 rows at a time for AssignedFragment. refresh resets to
 * page 1 and replaces the list, while loadmore moves to the next page and appends to it. Each call
 * builds a request with pageSize, pageIndex and an optional assign filter. The observer then
 * routes the result into the view's list, paging and state methods. pageIndex and isRefresh are
 * shared between a request and its callback, so the callback reads whatever the latest call set.
 */
package cn.evbetro.app.modules.main.samplHead.assigned;

import android.text.TextUtils;

import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignedPresenter extends AssignedContract.Presenter {
    /**
     * One-based. refresh resets it to 1, loadmore raises it, and a failed load-more lowers it
     * again.
     */
    int pageIndex = 1;
    /**
     * Read in the callbacks to choose between replacing and appending rows, and whether to roll
     * back pageIndex.
     */
    private boolean isRefresh = true;
    private String assign;
    public void setAssign(String assign) {
        this.assign = assign;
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
        // The page size must match the 15 used below to detect the last page.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex + "");
        if (!TextUtils.isEmpty(assign)) {
            req.put("assign", assign);
        }
        mAccountApi.indexSupervisor(req).subscribe(new ResponeObserver<IndexSupervisorResp>(this, mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(IndexSupervisorResp indexSupervisorResp) {
                if (indexSupervisorResp != null) {
                    List<IndexSupervisorResp.DataBean> data = indexSupervisorResp.getData();
                    if (data != null) {
                        // On a refresh an empty page shows the empty view. On load-more an empty
                        // page still shows content, so rows already loaded stay on screen.
                        if (data.size() > 0 || !isRefresh) {
                            mView.showContentView();
                            if (isRefresh) { // 刷新
                                mView.setData(data);
                            } else { // 加载
                                mView.addData(data);
                            }
                        } else {
                            mView.showEmptyView();
                        }
                        // A short page marks the end: 15 rows allow another load-more, while 7 or
                        // 0 rows turn it off.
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
                // Reached on every success path, so the refresh or load-more indicator always
                // stops.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
                // Undoes loadmore's increment so the next load-more asks for the same page again.
                // A failed refresh leaves pageIndex at 1.
                if (!isRefresh) {
                    pageIndex--;
                }
            }
        });
    }
}

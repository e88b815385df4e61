/*
 * Loads a paged task list from the account API and pushes the rows to the view. refresh restarts
 * at page 1 and replaces the list, while loadmore requests the next page and appends it. Both
 * share getData, which builds the request map from the current keywords, status and page. A single
 * response callback then picks the empty, content or error view and tells the view whether more
 * pages may exist. Page size is fixed at 15, and the same number decides when paging stops.
 */
package cn.evbetro.app.modules.main.task;

import android.text.TextUtils;

import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPresenter extends TaskContract.Presenter {


    /**
     * Page number sent to the server, starting at 1. refresh resets it and loadmore advances it
     * before the request goes out.
     */
    int pageIndex = 1;
    /**
     * Tells the shared callback whether to replace or append rows. It is read when the response
     * arrives, so it reflects the latest refresh or loadmore call.
     */
    private boolean isRefresh = true;
    private String keywords;
    private String status;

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
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData() {
        Map<String, String> req = new HashMap<>();
        // Keywords and status are sent only when non-empty. TextUtils.isEmpty treats null as
        // empty, so neither is sent before its setter runs.
        if (!TextUtils.isEmpty(keywords)) {
            req.put("keywords", keywords);
        }
        req.put("pageSize", "15");
        req.put("pageIndex", "" + pageIndex);
        if (!TextUtils.isEmpty(status)) {
            req.put("status", status);
        }
        mAccountApi.taskList(req)
                .subscribe(new ResponeObserver<TaskListResp>(this, mView) {

                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(TaskListResp response) {
                        if (response != null) {
                            List<TaskListResp.DataBean> data = response.getData();
                            if (data != null) {
                                // An empty first page shows the empty view. An empty page during
                                // loadmore keeps the current content and appends nothing.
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
                                // A short page ends paging: 15 rows leave loadmore enabled, 7 rows
                                // disable it.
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
                        // Undoes the advance made by loadmore, so a retry asks for the same page.
                        // For example, a failed page 3 leaves pageIndex at 2, and the next
                        // loadmore requests 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        mView.showMsg(message);
                        mView.loadFinish();
                        mView.showErrorView();
                    }
                });

    }

}

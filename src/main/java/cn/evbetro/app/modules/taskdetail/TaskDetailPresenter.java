/*
 * Loads a task's points page by page, 15 per request. refresh() starts again from page 1 and
 * replaces the list, while loadmore() requests the next page and appends it. Every loaded item is
 * stamped with the task status for the adapter. setTaskId must be called first; until then the
 * request carries a null id.
 */
package cn.evbetro.app.modules.taskdetail;

import android.util.Log;

import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailPresenter extends TaskDetailContract.Presenter {
    private static final String TAG = "TaskDetailPresenter";
    private String taskId;
    /**
     * One-based page number: refresh resets it to 1 and loadmore increments it before the request
     * is sent.
     */
    int pageIndex = 1;
    /**
     * Selects replace or append on success, and decides whether an empty page shows the empty view
     * (refresh only).
     */
    private boolean isRefresh = true;
    private int status;

    public void setTaskId(String taskId,int status) {
        this.taskId = taskId;
        this.status=status;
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
        // pageIndex is advanced before the request; a failed load sets it back.
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData() {
        Map<String, String> req = new HashMap<>();
        req.put("testtaskId", taskId);
        // The same id is sent under both testtaskId and taskId.
        req.put("taskId", taskId);
        req.put("pageSize", "15");
        req.put("pageIndex", "" + pageIndex);

        mAccountApi.pointList(req).subscribe(new ResponeObserver<PointListResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(PointListResp pointListResp) {
                if (pointListResp != null) {
                    List<PointListResp.DataBean> data = pointListResp.getData();
                    if (data != null) {
                        // An empty page during loadmore does not show the empty view. It falls
                        // through, appends nothing, and the size check below then ends paging.
                        if (data.size() <= 0 && isRefresh) {
                            Log.i(TAG, "onSucceed1: ");
                            mView.showEmptyView();
                        } else {
                            for (PointListResp.DataBean dataBean : data) {
                                dataBean.setStatus(status);

                            }

                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }

                        // A short page means there is nothing more: 15 items keep loading enabled,
                        // 14 disable it. A final page of exactly 15 costs one extra request that
                        // returns empty.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }
                    } else {
                        Log.i(TAG, "onSucceed2: ");
                        mView.showEmptyView();
                    }

                }
                // loadFinish runs on every success path, including a null response, so the loading
                // indicator always stops.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // For example, a failed loadmore for page 3 puts pageIndex back to 2, so the next
                // loadmore asks for page 3 again. The error view is shown after both refresh and
                // loadmore failures.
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

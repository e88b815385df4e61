/*
 * Loads paged team-leader groups and drives a TeamLeaderContract view. It keeps the page number,
 * the refresh or append mode, the keywords and the type between calls. refresh and loadmore set
 * the page and mode and then share getData. getData builds the request and interprets the
 * response. Besides the rows, each non-null data list also passes the response date to the view.
 * Page size is fixed at 15, and that number decides when load-more stops.
 */
package cn.evbetro.app.modules.main.team_leader;

import android.text.TextUtils;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.IndexLeaderResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamLeaderPresenter extends TeamLeaderContract.Presenter {


    int pageIndex = 1;
    private boolean isRefresh = true;
    private String keywords = "";
    private String type;

    public void setType(String type) {
        this.type = type;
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
        // Type and keywords go into the request only when non-empty. keywords starts as "" so it
        // is left out until a search sets it.
        Map<String, String> req = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            req.put("type", type);
        }
        req.put("pageSize", "15");
        req.put("pageIndex", "" + pageIndex);
        if (!TextUtils.isEmpty(keywords)) {
            req.put("keywords", keywords);
        }
        // A new AccountApiImpl is created for each request rather than using a shared field.
        new AccountApiImpl().indexLeader(req)
                .subscribe(new ResponeObserver<IndexLeaderResp>(this, mView) {

                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(IndexLeaderResp response) {
                        if (response != null) {
                            List<IndexLeaderResp.DataBean> data = response.getData();
                            // The date is forwarded only when data is non-null, and before the
                            // view state is chosen. The cast relies on the attached view
                            // implementing TeamLeaderContract.View.
                            if (data != null) {
                                ((TeamLeaderContract.View) mView).setDate(response.getDate());
                                // An empty first page shows the empty view. An empty loadmore page
                                // keeps the current rows and appends nothing.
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
                                // For example, 15 rows keep load-more enabled, while 3 rows mark
                                // the end of the list.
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
                        mView.showMsg(message);
                        mView.loadFinish();
                        mView.showErrorView();
                        // Rolls back the loadmore advance so the next loadmore asks for the same
                        // page again. A failed refresh keeps page 1.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });

    }

}

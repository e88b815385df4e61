/*
 * Loads the test items of one item group page by page and feeds them to the view. refresh and
 * loadmore only set the page number and a refresh flag, then share getData. Its success callback
 * chooses between replacing and appending rows and sets the no-more flag, and its failure callback
 * undoes a load-more page step. Inserts and deletes from the contract base end by calling refresh
 * here.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.account.resp.GroupreflistResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类的作用:组合项目
 */
public class PortfolioPresenter extends PortfolioContract.Presenter {
    /**
     * The group filter for the list request, set from the activity before the first refresh.
     */
    private String itemsgroupid;
    /**
     * One-based page number; refresh resets it to 1.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

    public void setItemsgroupid(String itemsgroupid) {
        this.itemsgroupid = itemsgroupid;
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
        // pageIndex is incremented before the request and stepped back if the request fails.
        pageIndex++;
        isRefresh = false;
        getData();
    }

    /*
    * 获取item的组合项目列表
    * */
    private void getData() {
        Map<String, String> req = new HashMap<>();
        req.put("itemsgroupid", itemsgroupid);
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex + "");
        mAccountApi.grouprefList(req).subscribe(new ResponeObserver<GroupreflistResp>(this, mView) {
            @Override
            public void onStar() {
            }

            @Override
            public void onSucceed(GroupreflistResp groupreflistResp) {
                if (groupreflistResp != null) {
                    List<GroupreflistResp.DataBean> data = groupreflistResp.getData();
                    if (data != null) {
                        mView.showContentView();
                        // An empty first page shows the empty state, while an empty later page
                        // goes to addData with no rows.
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }
                        // The request asks for 15 rows, so 15 returned rows keep load more enabled
                        // and any shorter page, including an empty one, marks the end.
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
                    // Only a failed load more steps back; a failed refresh leaves pageIndex at 1.
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
            }
        });
    }
}

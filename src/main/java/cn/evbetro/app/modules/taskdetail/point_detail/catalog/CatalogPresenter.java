/*
 * Provides the concrete catalog presenter, which loads the tag items of one point in pages of 15.
 * refresh() resets to page 1 and loadmore() moves to the next page; both set isRefresh and then
 * call getData, whose callback either replaces or appends the view's data. setPointId and,
 * optionally, setEdit must be called before the first refresh, because getData reads them for
 * every request.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.catalog;

import android.text.TextUtils;

import cn.evbetro.app.api.account.resp.TagItemListResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogPresenter extends CatalogContract.Presenter {
    /**
     * One-based page counter that is sent as a string.
     */
    int pageIndex = 1;
    /**
     * Set before each request so the shared callback knows whether to replace the data or append
     * to it.
     */
    private boolean isRefresh = true;
    private String pointId;
    /**
     * Optional filter, added to the request only when non-empty.
     */
    private String edit;

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setEdit(String edit) {
        this.edit = edit;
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
        // Advanced before the request; onFailed steps it back if the load fails.
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("pointId", pointId);
        param.put("pageIndex", pageIndex + "");
        // Must match the 15 in the no-more check below.
        param.put("pageSize", "15");
        if (!TextUtils.isEmpty(edit)) param.put("edit", edit);
        mAccountApi.tagItemList(param).subscribe(new ResponeObserver<TagItemListResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(TagItemListResp tagItemListResp) {
                if (tagItemListResp != null) {
                    List<TagItemListResp.DataBean> list = tagItemListResp.getData();
                    if (list != null) {
                        mView.showContentView();
                        // An empty first page shows the empty view. An empty later page falls
                        // through to addData with nothing to add.
                        if (list.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else if (isRefresh) {
                            mView.setData(list);
                        } else {
                            mView.addData(list);
                        }
                        // A short page ends paging. For example, a full page of 15 keeps load-more
                        // enabled, and a following page of 0 then sets noMore.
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
                mView.loadFinish();
            }

            @Override
            public void onFailed(String msg) {
                // Reverts a failed loadmore so the retry asks for the same page: a failure on page
                // 3 sets pageIndex back to 2, and the next loadmore requests 3 again.
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showMsg(msg);
                mView.loadFinish();
                mView.showErrorView();
            }
        });

    }
}

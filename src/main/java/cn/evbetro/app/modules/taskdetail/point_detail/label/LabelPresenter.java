/*
 * Loads the label groups for one point a page at a time, 15 per page. refresh resets to page 1 and
 * replaces the list, and loadmore moves to the next page and appends. The status set with
 * setPointId is copied onto every group and every entry before the view gets them. setPointId
 * should be called before the first load, because getData sends pointId as it is. A failed
 * next-page load steps the page back so it can be retried.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.label;

import cn.evbetro.app.api.account.resp.TagListgroup;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelPresenter extends LabelContract.Presenter {
    /**
     * One-based page number, shared by refresh, loadmore and the failure handler.
     */
    int pageIndex = 1;
    /**
     * Chooses between setData and addData when a response arrives; it holds the flag of the latest
     * request, not necessarily of the one answering.
     */
    private boolean isRefresh = true;
    private String pointId;
    private int status;

    public void setPointId(String pointId, int status) {
        this.pointId = pointId;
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
        req.put("pointId", pointId);
        // This page size must match the 15 used below to decide whether more pages exist.
        req.put("pageSize", "15");
        req.put("pageIndex", pageIndex + "");
        mAccountApi.tagListgroup(req).subscribe(new ResponeObserver<TagListgroup>(this, mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(TagListgroup tagListgroup) throws ParseException {
                if (tagListgroup != null && tagListgroup.getData() != null) {
                    List<TagListgroup.DataBean> data = tagListgroup.getData();
                    if(data!=null){
                        // An empty first page shows the empty view; an empty later page instead
                        // goes through the else branch, which appends nothing.
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            for (TagListgroup.DataBean dataBean : data) {
                                dataBean.setStatus(status);
                                // Each group's entry list must be non-null, or this loop throws.
                                for (TagListgroup.DataBean.ListSampleEntityBean listbeam : dataBean.getListSampleEntity()) {
                                    listbeam.setStatus(status);
                                }
                            }
                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }
                        // A short page means the end: 7 items set no-more to true, while exactly
                        // 15 leave loading open.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }
                    }else {
                        mView.showEmptyView();
                    }
                } else {
                    mView.showEmptyView();
                }
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // On a failed load of page 3 the index goes back to 2, so the next loadmore asks
                // for page 3 again; a failed refresh keeps page 1.
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                // The error view is shown after a failed next-page load as well as after a failed
                // refresh.
                mView.showErrorView();
            }
        });
    }
}

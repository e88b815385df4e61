/*
 * Loads the driver home data page by page: refresh resets to page 1, loadmore moves to the next
 * page, and both call getData, which asks for 15 items and passes the response to the view. The
 * isRefresh flag set before each request decides whether results replace or append the list and
 * whether a failure rolls the page back.
 */
package cn.evbetro.app.modules.main.driver;

import cn.evbetro.app.api.account.resp.IndexDriverResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverPresenter extends DriverContract.Presenter {
    /**
     * The 1-based page number of the latest request.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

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
        pageIndex = pageIndex + 1;
        isRefresh = false;
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        Map<String, String> req = new HashMap<>();
        // The page size here and the 15 in the no-more check must change together.
        req.put("pageSize", "15");
        req.put("pageIndex", "" + pageIndex);

        mAccountApi.indexDriver(req).subscribe(new ResponeObserver<IndexDriverResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(IndexDriverResp indexDriverResp) {
                if (indexDriverResp != null && indexDriverResp.getData() != null) {
//                    header的数据
                    IndexDriverResp.DataBeanX.NowtripBean nowtripBean = indexDriverResp.getData().getNowtrip();
                    // When there is no current trip, the previous header and button state stay as
                    // they were.
                    if (nowtripBean != null) {
                        ((DriverContract.View) mView).setCarInfo(nowtripBean, indexDriverResp.getData().getStart());
                    }

//                    列表数据
                    List<IndexDriverResp.DataBeanX.HismileageBean> data = indexDriverResp.getData().getHismileage();
                    if (data != null) {
                        // On refresh, an empty page shows the empty view. On load-more, an empty
                        // page still shows the content and appends nothing, so rows already loaded
                        // stay.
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
                        // A page shorter than the 15 requested is the last one. For example, 15
                        // items means more may follow, while 7 ends loading.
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
                // Runs after every success branch so the spinners always stop.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                if (!isRefresh) {
                    // A failed load-more steps the page back, so the next loadmore asks for the
                    // same page again. For example, if page 3 fails, pageIndex returns to 2 and
                    // the next request is for page 3.
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                // The error view appears after any failure, and its retry button calls refresh.
                mView.showErrorView();
            }

        });
    }

}

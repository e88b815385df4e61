/*
 * Loads the records for one date, 15 per page, from the model and sends them to the view. refresh
 * goes back to page 1 and replaces the list, and loadmore moves to the next page and appends to
 * it. Both share getData, where isRefresh tells the callback which of the two it is serving.
 * setStatisticalModel and setSamplingdate need to run first, because getData uses mModel and
 * samplingdate directly.
 */
package cn.evbetro.app.modules.main.samplHead.statistical;

import cn.evbetro.app.api.account.resp.SampleRactionResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class StatisticalPresenter extends StatisticalContract.Presenter {

    @NonNull
    private StatisticalContract.Model mModel;
    private String samplingdate;
    /**
     * The page number counts from 1 and is sent as text.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

    public void setStatisticalModel(@NonNull StatisticalContract.Model model) {
        mModel = model;
    }

    public void setSamplingdate(String samplingdate) {
        this.samplingdate = samplingdate;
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
        mModel.sampleRaction(samplingdate, "" + pageIndex)
                .subscribe(new ResponeObserver<SampleRactionResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(SampleRactionResp sampleRactionResp) {
                        if (sampleRactionResp != null) {
                            List<SampleRactionResp.DataBean> data = sampleRactionResp.getData();
                            if (data != null) {
                                // An empty first page shows the empty view. An empty later page
                                // keeps the rows already shown and appends nothing.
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
                                // The 15 matches the page size the model requests. For example, a
                                // page of 15 rows leaves load-more open, while a page of 9 marks
                                // the end.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }
                            } else {
                                mView.showEmptyView();
                            }
                        }
                        // This runs even when the response is null, so the refresh and load-more
                        // indicators always stop.
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.showErrorView();
                        mView.showMsg(message);
                        mView.loadFinish();
                        // A failed load-more steps the page back. For example, if page 3 fails,
                        // the index returns to 2 and the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }
}

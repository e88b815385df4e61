/*
 * Pages through the customer list for the company picker. refresh restarts at page 1 and loadmore
 * moves to the next page; both share getData, which asks the model for that page and decides
 * whether the view replaces or appends rows. pageIndex and isRefresh are fields shared between the
 * request and its callback, which reads them when the response arrives, not when it was sent.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany;

import cn.evbetro.app.api.account.resp.CustomerListResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ChooseCompanyPresenter extends ChooseCompanyContract.Presenter {
    @NonNull
    private ChooseCompanyContract.Model mModel;

    /**
     * Null until set; a null or empty keyword makes the model send no filter.
     */
    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setChooseCompanyModel(@NonNull ChooseCompanyContract.Model model) {
        mModel = model;
    }

    /**
     * One-based page number, sent to the model as a decimal string.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

    @Override
    public void onAttached() {

    }

    @Override
    public void refresh() {
        this.pageIndex = 1;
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
        mModel.customerList(keywords, pageIndex + "")
                .subscribe(new ResponeObserver<CustomerListResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(CustomerListResp customerListResp) {
                        if (customerListResp != null) {
                            List<CustomerListResp.DataBean> data = customerListResp.getData();
                            if (data != null) {
                                // An empty page on refresh shows the empty view; an empty page
                                // while loading more still shows content and appends nothing.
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
                                // A short page ends paging: with a page size of 15, a page of 15
                                // rows keeps load-more on, while a page of 7 rows turns it off.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }
                            } else {
                                // A null list shows the empty view even when loading more, and
                                // leaves the no-more flag untouched.
                                mView.showEmptyView();
                            }
                        } else {
                            mView.showEmptyView();
                        }
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failed load-more steps pageIndex back, so after page 2 fails it
                        // returns to 1 and the next loadmore asks for page 2 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        mView.showMsg(message);
                        mView.loadFinish();
                        // The error view is shown on every failure, including a failed load-more.
                        mView.showErrorView();
                    }
                });
    }


}

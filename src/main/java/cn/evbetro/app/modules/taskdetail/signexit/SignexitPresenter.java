/*
 * Fetches the sign records of one test task and hands them to the view as at most two groups, with
 * sign-in first and sign-out second. refresh resets the page state, clears the group list and
 * calls getData. The callback appends the non-empty groups, then either shows the empty view or
 * sets the data. setTestTaskId must be called before refresh, because the request carries only
 * that id.
 */
package cn.evbetro.app.modules.taskdetail.signexit;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.SignexitResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignexitPresenter extends RefreshListContract.Presenter {
    private String testTaskId;
    int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Group list that is passed to the view; only refresh clears it, so each successful response
     * adds its groups to whatever the list already holds.
     */
    private List<SignexitCover.HismileageBean> data = new ArrayList<>();

    public void setTestTaskId(String testTaskId) {
        this.testTaskId = testTaskId;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        data.clear();
        getData();
    }

    @Override
    public void loadmore() {
        pageIndex++;
        isRefresh = false;
    }

    private void getData() {
        Map<String, String> req = new HashMap<>();
        req.put("testTaskId", testTaskId);
        new AccountApiImpl().signexit(req).subscribe(new ResponeObserver<SignexitResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(SignexitResp signexitResp) {
                if (signexitResp != null && signexitResp.getData() != null) {
                    SignexitResp.DataBean dataBean = signexitResp.getData();
                    List<SignexitResp.DataBean.SignExitBean> exit = dataBean.getExit();
                    List<SignexitResp.DataBean.SignExitBean> sign = dataBean.getSign();
                    SignexitCover signexitCover = new SignexitCover();
                    // An empty or null record list produces no group, so a refresh whose response
                    // has neither list shows the empty view.
                    if (sign != null && sign.size() > 0) {
                        data.add(signexitCover.setData("签到", sign));
                    }
                    if (exit != null && exit.size() > 0) {
                        data.add(signexitCover.setData("签出", exit));
                    }
                    if (data != null) {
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
                        // After a refresh the list holds at most two groups. For example, one sign
                        // group and one exit group give a size of 2, which is below 15, so
                        // load-more is marked finished.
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
            }
        });
    }
}

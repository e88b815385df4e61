/*
 * Loads the evidence list of one monitoring point page by page and turns each record into a typed
 * row for a multi-type list adapter. refresh and loadmore set the page number and a refresh flag,
 * then call getData, which asks the model for that page. The response callback reads the same two
 * fields to decide whether to replace or append rows and which view state to show.
 * setMonitorPointId and setProofModel must be called before the first load, because getData passes
 * the id and calls the model directly.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.entity.MultipleItem;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ProofPresenter extends ProofContract.Presenter {
    @NonNull
    private ProofContract.Model mModel;
    /**
     * Sent with every page request; it stays null until setMonitorPointId is called.
     */
    private String monitorPointId;
    /**
     * Rows kept across loads; a refresh clears them only when it returns at least one record.
     */
    private List<MultipleItem> data = new ArrayList<>();

    public void setMonitorPointId(String monitorPointId) {
        this.monitorPointId = monitorPointId;
    }

    public void setProofModel(@NonNull ProofContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }
    /**
     * Page number sent to the model; it starts at 1, and onFailed moves it back when a load-more
     * fails.
     */
    int pageIndex = 1;
    private boolean isRefresh = true;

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
        mModel.evidenceList(monitorPointId, pageIndex)
                .subscribe(new ResponeObserver<EvidenceListResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(EvidenceListResp evidenceListResp) {
                        if (evidenceListResp != null) {
                            List<EvidenceListResp.DataBean> datas = evidenceListResp.getData();
                            if (datas != null) {
                                mView.showContentView();
                                // A refresh with no records leaves the old rows in data, and the
                                // empty view covers them. An empty later page adds nothing and
                                // only ends paging below.
                                if (datas.size() <= 0 && isRefresh) {
                                    mView.showEmptyView();
                                } else if (datas.size() > 0) {
                                    if (isRefresh) {
                                        data.clear();
                                        mView.setData(data);
                                    }
                                    // A refresh fills the adapter's own list; a later page is
                                    // collected apart and appended, so earlier rows are not added
                                    // again.
                                    List<MultipleItem> rows = isRefresh ? data : new ArrayList<MultipleItem>();
                                    for(int i = 0; i < datas.size(); i++){
                                        // A record whose evidence class is not one of the three
                                        // listed cases gets no row, so a page can add fewer rows
                                        // than it returned.
                                        switch (datas.get(i).getEvidenceclass()){
                                            case "4101":
                                                rows.add(new MultipleItem(MultipleItem.FIRST_TYPE,datas.get(i)));
                                                break;
                                            case "4102":
                                                rows.add(new MultipleItem(MultipleItem.SECOND_TYPE,datas.get(i)));
                                                break;
                                            case "4103":
                                                rows.add(new MultipleItem(MultipleItem.THIRD_TYPE,datas.get(i)));
                                                break;
                                        }
                                    }
                                    if (!isRefresh) {
                                        mView.addData(rows);
                                    }
                                }
                                // Fewer than 15 records marks the last page: a page of 15 records
                                // leaves load-more open, and a page of 9 closes it.
                                if (datas.size() < 15) {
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
                        // Only a failed load-more steps the page back, so the next load-more asks
                        // for the same page again: if page 3 fails, pageIndex returns to 2 and the
                        // next loadmore requests 3.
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

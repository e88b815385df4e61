/*
 * Loads the test items for one point and sample code and pushes them into the view. It chooses
 * between the content, empty and error states and decides whether more can be loaded. setPointId
 * and setSamplecode must be called before refresh, since getData reads both fields for each
 * request.
 */
package cn.evbetro.app.modules.taskdetail.editsample;

import cn.evbetro.app.api.account.resp.EditSampleResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSamplePresenter extends EditSampleContract.Presenter{

    /**
     * Chooses replace versus append in onSucceed. refresh sets it to true before each load.
     */
    private boolean isRefresh=true;
    private String pointId;
    private String samplecode;

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setSamplecode(String samplecode) {
        this.samplecode = samplecode;

    }

    @Override
    public void onAttached() {
    }

    @Override
    public void refresh() {
        isRefresh=true;
        getData();
    }

    @Override
    public void loadmore() {
    }

    private void getData() {
        Map<String,String> req=new HashMap<>();
        req.put("pointId", pointId);
        req.put("samplecode", samplecode);
        mAccountApi.editSample(req)
                .subscribe(new ResponeObserver<EditSampleResp>(this,mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(EditSampleResp editSampleResp) {

                if (editSampleResp!=null){
                    List<EditSampleResp.DataBean> datas = editSampleResp.getData();
                    if (datas!=null){
                        // Content is shown first so an empty first page can switch straight to the
                        // empty view.
                        mView.showContentView();
                        // An empty list on a refresh shows the empty view. An empty list on a
                        // later page falls into the else branch and appends nothing.
                        if (datas.size()<=0&&isRefresh){
                            mView.showEmptyView();
                        }else {
                            //添加
                            if (isRefresh){
                                mView.setData(datas);
                            }else {
                                mView.addData(datas);
                            }
                        }
                        //控制是否可以加载
                        if (datas.size()< 15){
                            mView.setNoMore(true);
                        }else {
                            mView.setNoMore(false);
                        }

                    }else {
                        mView.showEmptyView();
                    }

                }
                else {
                    mView.showEmptyView();

                }
                // Called on every success path, including null data, so the refresh spinner stops.
                mView.loadFinish();
            }


            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
                mView.loadFinish();
                // The error view's retry click calls refresh again.
                mView.showErrorView();
            }
        });

    }


}

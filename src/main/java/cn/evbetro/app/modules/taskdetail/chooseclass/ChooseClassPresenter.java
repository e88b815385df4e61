/*
 * Loads classes in pages of 15 and tells the view how to show them. refresh and loadmore set
 * pageIndex and isRefresh, and sampleClassList sends the page in its request. The response
 * callbacks read the same two fields to decide whether to replace or append, and a failure undoes
 * a load-more page step. setChooseClassModel must run before any request, because mModel is used
 * without a null check.
 */
package cn.evbetro.app.modules.taskdetail.chooseclass;

import cn.evbetro.app.api.account.resp.SampleClassListResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseClassPresenter extends ChooseClassContract.Presenter {
    @NonNull
    private ChooseClassContract.Model mModel;

    public void setChooseClassModel(@NonNull ChooseClassContract.Model model) {
        this.mModel = model;
    }
    /**
     * Starts at 1 and is sent as a string in the pageIndex field.
     */
    int pageIndex=1;//页码
    /**
     * Read when the response arrives, not when the request is sent, to choose between setData and
     * addData.
     */
    private boolean isRefresh=true;//是否是刷新状态

    @Override
    public void onAttached() {

    }

    @Override
    public void refresh() {
        pageIndex=1;
        isRefresh=true;
        sampleClassList();
    }

    @Override
    public void loadmore() {
        pageIndex++;
        isRefresh=false;
        sampleClassList();
    }

    @Override
    void sampleClassList() {
        Map<String,String> req=new HashMap<>();
        req.put("pageIndex",pageIndex+"");
        req.put("pageSize","15");
        mModel.sampleClassList(req).subscribe(new ResponeObserver<SampleClassListResp>(this,mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(SampleClassListResp data) {
                if (data!=null&&data.getData()!=null){
                    List<SampleClassListResp.DataBean> classes = data.getData();
                    if (classes!=null) {
                        // An empty first page shows the empty view, while an empty later page
                        // still shows content and keeps the rows already listed.
                        if (classes.size()>0||!isRefresh){
                            mView.showContentView();
                            if (isRefresh){
                                mView.setData(classes);
                            }else{
                                mView.addData(classes);
                            }
                        }else{
                            mView.showEmptyView();
                        }
                        // A page shorter than the page size ends paging: 15 items leave load-more
                        // on, 7 turn it off.
                        if (classes.size()<15){
                            mView.setNoMore(true);
                        }else{
                            mView.setNoMore(false);
                        }
                    }else{
                        mView.showEmptyView();
                    }
                }else{
                    mView.showEmptyView();
                }
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // A failed load-more steps pageIndex back, so if page 3 fails the index returns to
                // 2 and the next load-more asks for 3 again. A failed refresh is already at 1.
                if (!isRefresh){
                    pageIndex--;
                }
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
            }
        });

    }

}

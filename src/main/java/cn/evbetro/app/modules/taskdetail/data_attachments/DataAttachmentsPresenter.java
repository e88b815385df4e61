/*
 * Fetches the attachment list for the ids the fragment sets and drives the view's state from the
 * result. refresh resets the page state and calls getData, which subscribes to the model's
 * observable. On success or failure it picks the empty, content or error view, fills the list and
 * ends the refresh indicator. The model and both ids must be set before refresh is first called.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import cn.evbetro.app.api.account.resp.TaskFileListResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class DataAttachmentsPresenter extends DataAttachmentsContract.Presenter {
    @NonNull
    private DataAttachmentsContract.Model mModel;
    int pageIndex=1;
    /**
     * Decides whether a successful result replaces the list or is appended to it.
     */
    private boolean isRefresh=true;
    private String customerid;
    private String orderid;
    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public DataAttachmentsPresenter() {
    }

    public void setDataAttachmentsModel(@NonNull DataAttachmentsContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {


    }


    @Override
    public void refresh() {
        pageIndex=1;
        isRefresh=true;
        getData();
    }

    @Override
    public void loadmore() {

    }

    private void getData(){
        mModel.taskFileList(customerid,orderid).subscribe(new ResponeObserver<TaskFileListResp>(this,mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(TaskFileListResp taskFileListResp) {
                if (taskFileListResp!=null&&taskFileListResp.getData()!=null) {
                    List<TaskFileListResp.DataBean> data = taskFileListResp.getData();
                    if (data!=null) {
                        // An empty list shows the empty view only on a refresh; an empty append
                        // keeps the existing rows.
                        if (data.size()<=0&&isRefresh){
                            mView.showEmptyView();
                        }else {
                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }
                        // Fewer than 15 items marks the list as complete: 7 items sets no-more,
                        // while 15 leaves it open.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }
                    }else {
                        mView.showEmptyView();
                    }
                }else {
                    mView.showEmptyView();
                }
                // Runs on every success path, so the refresh indicator stops whatever the data
                // looked like.
                mView.loadFinish();
            }

            @Override
            public void onFailed(String message) {
                // On failure the message is shown and the indicator stopped. The error view, with
                // its retry action, then replaces the list.
                mView.showMsg(message);
                mView.loadFinish();
                mView.showErrorView();
            }
        });
    }

}

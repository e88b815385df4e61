/*
 * Defines the home screen's contract and the shared presenter logic that opens a task from its id.
 * taskDetail sends the id to the account API. On a response with data, it converts the detail into
 * a TaskListResp.DataBean and navigates to the task detail screen through the Navigator singleton.
 * Failures are shown as a message on the view. Subclasses only have to supply onAttached.
 */
package cn.evbetro.app.modules.main.home;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.TaskDetailResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import java.util.HashMap;
import java.util.Map;

public interface HomeContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Each presenter instance creates its own AccountApiImpl when it is constructed.
         */
        protected AccountApi mAccountApi = new AccountApiImpl();

        public void taskDetail(String id) {
            Map<String, String> req = new HashMap<>(); //请求参数集合
            req.put("id", id);
            mAccountApi.taskDetail(req).subscribe(new ResponeObserver<TaskDetailResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(TaskDetailResp taskDetailResp) {
                    // A null response or null data ends silently, with no navigation and no
                    // message.
                    if(taskDetailResp!=null){
                        if(taskDetailResp.getData()!=null){
                            // toTaskDetail takes a list item, so the fields the detail screen reads
                            // (as TaskOrderCover copies them) are copied into a new
                            // TaskListResp.DataBean.
                            TaskListResp.DataBean dataBean=new TaskListResp.DataBean();
                            dataBean.setId(taskDetailResp.getData().getId());
                            dataBean.setCustomercontact(taskDetailResp.getData().getCustomercontact());
                            dataBean.setCustomercontactphone(taskDetailResp.getData().getCustomercontactphone());
                            dataBean.setReportcode(taskDetailResp.getData().getReportcode());
                            dataBean.setCustomername(taskDetailResp.getData().getCustomername());
                            dataBean.setCustomeraddress(taskDetailResp.getData().getCustomeraddress());
                            dataBean.setSaleorder_id(taskDetailResp.getData().getSaleorder_id());
                            dataBean.setCustomerid(taskDetailResp.getData().getCustomerid());
                            dataBean.setRemark(taskDetailResp.getData().getRemark());
                            dataBean.setStatus(taskDetailResp.getData().getStatus());
                            Navigator.getInstance().toTaskDetail(dataBean);
                        }
                    }
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }
    }
}

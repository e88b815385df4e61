/*
 * Turns an index-sampler task item into the TaskListResp.DataBean that the task detail screen
 * takes. It copies twelve fields by getter and setter into a new object, so the result is never
 * null. Sample times, persons and group number are not copied, so they are absent from the result.
 */
package cn.evbetro.app.modules.main.home.order;

import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.api.account.resp.TaskListResp;

public class TaskOrderCover {
    public static TaskListResp.DataBean cover(IndexSamplerResp.DataBean.TaskListBean item){
        TaskListResp.DataBean taskListBean = new TaskListResp.DataBean();
        taskListBean.setCustomeraddress(item.getCustomeraddress());
        taskListBean.setCustomercontact(item.getCustomercontact());
        taskListBean.setCustomername(item.getCustomername());
        taskListBean.setReportcode(item.getReportcode());
        taskListBean.setCustomerid(item.getCustomerid());
        taskListBean.setId(item.getId());
        taskListBean.setRemark(item.getRemark());
        taskListBean.setCustomercontactphone(item.getCustomercontactphone());
        taskListBean.setLatitude(item.getLatitude());
        taskListBean.setLongitude(item.getLongitude());
        taskListBean.setStatus(item.getStatus());
        taskListBean.setSaleorder_id(item.getSaleorder_id());
        return taskListBean;
    }
}

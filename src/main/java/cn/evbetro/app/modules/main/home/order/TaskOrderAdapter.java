/*
 * Binds each sampling task to an item_task row: report code with group number, customer name and
 * address, a date range with persons, and a status background. It also registers the phone and nav
 * buttons, whose taps TaskOrderFragment handles.
 */
package cn.evbetro.app.modules.main.home.order;

import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskOrderAdapter extends BaseQuickAdapter<IndexSamplerResp.DataBean.TaskListBean, BaseViewHolder> {

    public TaskOrderAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexSamplerResp.DataBean.TaskListBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        String days;

        // Each time is split at its first space and only the part before it is kept. With no end
        // time only the start date shows; otherwise "d1 t1" and "d2 t2" give "d1至d2".
        if (item.getSampleendtime() == null) {
            String startTime = item.getSamplestarttime();
            String[] startTimeParts = startTime.split(" ");
            days = startTimeParts[0];
        } else {
            String startTime = item.getSamplestarttime();
            String[] startTimeParts = startTime.split(" ");
            String startPart = startTimeParts[0] + "至";

            String endTime = item.getSampleendtime();
            String[] endTimeParts = endTime.split(" ");
            String endPart = endTimeParts[0];

            days = startPart + endPart;
        }

        // Four spaces separate the date text from the persons text.
        String time = days + "    " + item.getPersons();
        StringUtil.setBackground(mContext, tvStatus, item.getStatus());
        helper.setText(R.id.tv_task_code, item.getReportcode() + " 【" + item.getGroupsn() + "】")
                .setText(R.id.tv_customer_name, item.getCustomername())
                .setText(R.id.tv_customera_ddress, item.getCustomeraddress())
                .setText(R.id.tv_time, time);
        helper.addOnClickListener(R.id.ibtn_phone);
        helper.addOnClickListener(R.id.ibtn_nav);

    }
}

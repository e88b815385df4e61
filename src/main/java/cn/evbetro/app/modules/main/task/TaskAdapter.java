/*
 * Binds a task record to the item_task layout. The status background is set through StringUtil,
 * the report code is shown with its group in brackets, and a time line gives the start date, or
 * start and end dates, followed by the persons. The phone and navigation buttons are registered as
 * child clicks, which TaskChildFragment handles.
 */
package cn.evbetro.app.modules.main.task;

import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskAdapter extends BaseQuickAdapter<TaskListResp.DataBean, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListResp.DataBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        String time;
        // Only the text before the first space of each time is kept. With no end time, only the
        // start part is shown; otherwise the start and end are joined by "至". samplestarttime has
        // to be non-null here.
        if (item.getSampleendtime() == null) {
            time = item.getSamplestarttime().split(" ")[0];
        } else {
            time = item.getSamplestarttime().split(" ")[0] + "至" + item.getSampleendtime().split(" ")[0];
        }
        StringUtil.setBackground(mContext, tvStatus, item.getStatus());

        helper.setText(R.id.tv_task_code, item.getReportcode() + " 【"+item.getGroupsn() + "】")
                .setText(R.id.tv_customer_name, item.getCustomername())
                .setText(R.id.tv_customera_ddress, item.getCustomeraddress())
                .setText(R.id.tv_time, time + "    " + item.getPersons());

        // Registering the child clicks is what lets the fragment's OnItemChildClickListener tell
        // the phone button apart from the navigation button.
        helper.addOnClickListener(R.id.ibtn_phone);
        helper.addOnClickListener(R.id.ibtn_nav);

    }

    private String setTime(int status, String startTime, String endTime) {
        String strTime = "";
        switch (status) {
            case 3000:
                strTime = startTime + "-" + endTime;
                break;
            case 3100:
                strTime = endTime;
                break;
            case 3200:
                strTime = startTime + "-" + endTime;
                break;
        }
        return strTime;
    }
}

/*
 * Turns each point record into one row of the item_task_detail_menu layout. Coordinates are shown
 * only when present. Which action buttons are shown and clickable depends on the item's status,
 * which TaskDetailPresenter sets on every loaded item from the task's status.
 */
package cn.evbetro.app.modules.taskdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.util.GPSFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskDetailAdapter extends BaseQuickAdapter<PointListResp.DataBean, BaseViewHolder> {


    public TaskDetailAdapter() {
        super(R.layout.item_task_detail_menu);

    }

    @Override
    protected void convert(BaseViewHolder helper, PointListResp.DataBean item) {

        helper.setText(R.id.tv_monitorfactordescription, item.getMonitorfactordescription());
        TextView tvPointName = helper.getView(R.id.tv_point_name);
        tvPointName.setText(item.getPointname());
        // The summary line joins the point number, total monitoring days and daily frequency
        // behind fixed labels; a null value would appear as the text "null".
        helper.setText(R.id.tv_msg, "点位：" + item.getPointnumber() + "   天数：" + item.getMonitortotaldays() + "  频次：" + item.getDailyfrequency());
        // Both branches set the visibility because row holders are reused: without the GONE
        // branch, a recycled row could keep showing an earlier item's remark.
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_remark).setVisibility(View.GONE);
        }

        // Both strings must be non-empty before they are parsed as doubles and passed through
        // GPSFormatUtils.DDtoDMS. If either is empty, the whole coordinate block is hidden.
        if (!TextUtils.isEmpty(item.getLatitude()) && !TextUtils.isEmpty(item.getLongitude())) {
            helper.getView(R.id.ll_lat_lon).setVisibility(View.VISIBLE);
            helper.setText(R.id.latitude, GPSFormatUtils.DDtoDMS(Double.parseDouble(item.getLatitude())))
                    .setText(R.id.longitude, GPSFormatUtils.DDtoDMS(Double.parseDouble(item.getLongitude())));
        } else {
            helper.getView(R.id.ll_lat_lon).setVisibility(View.GONE);
        }
        // With status 3200 only the edit button is shown and registered as a clickable child. Any
        // other status shows and registers all four buttons. Registered clicks reach the adapter's
        // item-child click listener.
        if (item.getStatus() == 3200) {
            helper.getView(R.id.ibtn_lon_lat).setVisibility(View.GONE);
            helper.getView(R.id.ibtn_copy).setVisibility(View.GONE);
            helper.getView(R.id.ibtn_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_delete).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.ibtn_edit);
        } else {
            helper.getView(R.id.ibtn_lon_lat).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_copy).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_delete).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ibtn_copy);
            helper.addOnClickListener(R.id.ibtn_edit);
            helper.addOnClickListener(R.id.ibtn_delete);
            helper.addOnClickListener(R.id.ibtn_lon_lat);
        }


    }
}

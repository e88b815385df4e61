/*
 * Binds each supervisor group to a row that shows the group serial, the task codes joined by
 * StringUtil, the vehicle number and the start date. The tag passed at construction picks the
 * button set: 1 shows an add button, and 2 shows an edit button plus an HTML line of assigned
 * persons built by listToString. Date-time strings are cut at the first space so that only the
 * part before it is shown.
 */
package cn.evbetro.app.modules.main.samplHead.assigned;

import android.text.Html;
import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssignedAdapter extends BaseQuickAdapter<IndexSupervisorResp.DataBean, BaseViewHolder> {
    private static final int START_ASSIGNED = 1;
    private static final int END_ASSIGNED = 2;
    /**
     * Fixed for the adapter's lifetime. A value other than START_ASSIGNED or END_ASSIGNED touches
     * neither button, so both keep the layout's state.
     */
    private final int tag;

    public AssignedAdapter(int tag) {
        super(R.layout.item_assigned);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexSupervisorResp.DataBean item) {
        // The car number row is hidden when there is no vehicle number and shown again when a
        // recycled row is bound to a group that has one.
        helper.setGone(R.id.tv_car_number, !TextUtils.isEmpty(item.getVehicleNo()));
        // Only the text before the first space of starttime is kept, so a value "day time" is
        // shown as "day".
        helper.setText(R.id.tv_odd, mContext.getString(R.string.text_odd, item.getGroup().getGroupsn()))
                .setText(R.id.tv_receipt_number, StringUtil.listBrString(item.getTaskCode()))
                .setText(R.id.tv_car_number, mContext.getString(R.string.text_car_number, item.getVehicleNo()))
                .setText(R.id.tv_time, mContext.getString(R.string.text_date, item.getGroup().getStarttime().split(" ")[0]));
        switch (tag) {
            case START_ASSIGNED:
                // With this adapter's setGone, true makes a view visible and false makes it gone,
                // so start rows show only the add button. addOnClickListener routes its clicks to
                // the fragment's item-child listener.
                helper.setGone(R.id.btn_add, true)
                        .setGone(R.id.btn_edit, false)
                        .addOnClickListener(R.id.btn_add);
                break;
            case END_ASSIGNED:
                // End rows swap to the edit button and show the person line. The start branch
                // never touches tv_select_person, so there it keeps the layout's visibility.
                helper.setGone(R.id.btn_edit, true)
                        .setGone(R.id.btn_add, false)
                        .setGone(R.id.tv_select_person, true)
                        .addOnClickListener(R.id.btn_edit)
                        .setText(R.id.tv_select_person, Html.fromHtml(listToString(item.getPerson())));
                break;
        }
    }

    /**
     * Builds one entry per person in the form name(startDay/endDay) and joins the entries with
     * commas. A person whose chargeperson is "Y" is wrapped in a red font tag. For example, A in
     * charge followed by B gives "<font color='#fa4157'>A(s/e)</font>,B(s/e)".
     */
    public static String listToString(List<IndexSupervisorResp.DataBean.PersonBean> list) {
        StringBuilder sb = null;
        if (list != null && list.size() > 0) {
            sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Every entry except the last gets a trailing comma, so the result never ends with
                // a separator.
                if (i < list.size() - 1) {
                    if ("Y".equals(list.get(i).getChargeperson())) {
                        sb.append("<font color='#fa4157'>").append(list.get(i).getPersonname()).append("(").append(list.get(i).getStarttime().split(" ")[0]).append("/").append(list.get(i).getEndtime().split(" ")[0]).append(")").append("</font>").append(",");
                    } else {
                        sb.append(list.get(i).getPersonname()).append("(").append(list.get(i).getStarttime().split(" ")[0]).append("/").append(list.get(i).getEndtime().split(" ")[0]).append(")").append(",");
                    }
                } else {
                    if ("Y".equals(list.get(i).getChargeperson())) {
                        sb.append("<font color='#fa4157'>").append(list.get(i).getPersonname()).append("(").append(list.get(i).getStarttime().split(" ")[0]).append("/").append(list.get(i).getEndtime().split(" ")[0]).append(")").append("</font>");
                    } else {
                        sb.append(list.get(i).getPersonname()).append("(").append(list.get(i).getStarttime().split(" ")[0]).append("/").append(list.get(i).getEndtime().split(" ")[0]).append(")");
                    }
                }
            }
        }
        // sb stays null only for a null or empty list, which yields an empty string.
        return sb == null ? "" : sb.toString();
    }
}

/*
 * Binds team-leader group rows to a fixed item layout. The row's controls depend on a tag fixed at
 * construction. Tag 1 shows an add button and hides the car line. Tag 2 hides the add button,
 * shows vehicle and driver, and shows or hides the edit-car button from the row's change flag.
 * Click listeners are only registered here. The owning fragment handles the clicks.
 */
package cn.evbetro.app.modules.main.team_leader;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexLeaderResp;
import cn.evbetro.app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TeamLeaderAdapter extends BaseQuickAdapter<IndexLeaderResp.DataBean, BaseViewHolder> {

    /**
     * These match the tags the hosting fragment passes; any other tag skips both branches, leaving
     * only the common fields set.
     */
    private static final int START_ASSIGNED = 1;  //开始分派
    private static final int END_ASSIGNED = 2;  //结束分派
    private final int tag;
    DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String date;

    public TeamLeaderAdapter(int tag) {
        super(R.layout.item_team_leader);
        this.tag = tag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLeaderResp.DataBean item) {
        // The start time is cut at its first space, so a value such as "A B" shows only "A".
        helper.setText(R.id.tv_groupsn, mContext.getString(R.string.text_car_num, item.getGroupsn()))
                .setText(R.id.tv_address, StringUtil.listBrString(item.getAddress()))
                .setText(R.id.tv_time, mContext.getString(R.string.text_start_time, item.getStarttime().split(" ")[0]));
        switch (tag) {
            case START_ASSIGNED:
                helper.addOnClickListener(R.id.btn_add);
                helper.setGone(R.id.tv_car_number,false);
                break;
            case END_ASSIGNED:
                helper.setGone(R.id.btn_add, false);
                helper.setText(R.id.tv_car_number, mContext.getString(R.string.text_car_number, item.getVehicleno()+"("+item.getDriver()+")"));
                // Only "N" hides and "Y" shows the edit button. Any other value leaves whatever
                // visibility the recycled row view last had.
                if ("N".equals(item.getChange())) {
                    helper.setGone(R.id.btn_edit_car, false);
                } else if ("Y".equals(item.getChange())) {
                    helper.setVisible(R.id.btn_edit_car, true);
                }
                helper.addOnClickListener(R.id.btn_edit_car);
                break;
        }
    }

    public void notifyItem(int position) {
        notifyItemChanged(position);
    }
}

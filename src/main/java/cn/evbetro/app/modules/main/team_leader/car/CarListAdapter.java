/*
 * Draws the vehicle rows and tracks the single checked vehicle by its id. The activity feeds each
 * loaded page's ids into checkList through setData, so index i of checkList holds the id of row i.
 * checkPosition turns a tapped position into selectedId and redraws. convert then checks the box
 * only on the row whose id matches.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import android.widget.CheckBox;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.VehicleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of vehicles with a checkbox. At most one row is checked, the one whose id equals selectedId.
 */
public class CarListAdapter extends BaseQuickAdapter<VehicleListResp.DataBean, BaseViewHolder> {

    // 按列表位置保存的车辆ID，用于确定选中项
    public List<String> checkList = new ArrayList<>();
    /**
     * While this is null, no row is checked.
     */
    public String selectedId;


    public CarListAdapter() {
        super(R.layout.item_car);
    }

    public void setData(List<VehicleListResp.DataBean> data) {
        // Appends rather than replaces. Before a full reload the activity clears checkList, so the
        // indexes start again at 0.
        for (int i = 0; i < data.size(); i++) {
            checkList.add(data.get(i).getId());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleListResp.DataBean item) {

        if (selectedId != null) {
            if (selectedId.equals(item.getId())) {
                helper.setChecked(R.id.cb, true);
            } else helper.setChecked(R.id.cb, false);
        } else helper.setChecked(R.id.cb, false);

        helper.setText(R.id.tv_plateno, item.getPlateno())
                .setText(R.id.tv_vehicle_type, item.getVehicletype() + "  " + item.getMaxcapacity() + "  " + "人")
                .setText(R.id.tv_driver, item.getDriver() + "  " + item.getDirverphone());

        CheckBox cb = helper.getView(R.id.cb);
        // The box ignores taps, so taps reach the row's click listener, and only selectedId
        // decides whether it is checked.
        cb.setClickable(false);

    }

    public void checkPosition(int position) {
        for (int i = 0; i < checkList.size(); i++) {
            // If position is outside checkList, selectedId stays unchanged.
            if (position == i) selectedId = checkList.get(i);
        }
        // Redraws everything, because both the previously checked row and the new one change.
        notifyDataSetChanged();
    }


}

/*
 * Shows the selected vehicles as plate-number chips in a grid, followed by one empty trailing slot
 * while fewer than selectMax are selected. getItemCount and getItemViewType place that slot just
 * past the last list element. convert hides both views on the slot and wires a close button on
 * each chip. Closing a chip removes it from the list shared with the activity, updates the
 * affected positions, then calls onDelLabelClick with the removed vehicle.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.VehicleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCarAdapter extends BaseQuickAdapter<VehicleListResp.DataBean, BaseViewHolder> {

    /**
     * TYPE_CAMERA marks the trailing slot and TYPE_PICTURE marks a chip. Only getItemViewType
     * assigns them.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private List<VehicleListResp.DataBean> selectList = new ArrayList<>();
    /**
     * With the default of 1, the slot disappears once one car is chosen. The activity sets 30.
     */
    private int selectMax = 1;

    private OnAddLabelClickListener onAddLabelClickListener;

    public SelectCarAdapter(@Nullable List<VehicleListResp.DataBean> data, OnAddLabelClickListener onAddLabelClickListener) {
        super(R.layout.item_add_point, data);
        // Keeps the same list object that the base adapter was given, so changes the activity
        // makes show up in the counts here.
        this.selectList = data;
        this.onAddLabelClickListener = onAddLabelClickListener;
    }


    /**
     * 最大选择数量
     *
     * @param selectMax
     */

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, VehicleListResp.DataBean item) {

        final int position = helper.getLayoutPosition();
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            helper.setVisible(R.id.btn_round, false)
                    .setVisible(R.id.ll_close, false);
        } else {
            helper.setVisible(R.id.ll_close, true)
                    .setVisible(R.id.btn_round, true)
                    .setOnClickListener(R.id.ll_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than from the bound
                            // position, because earlier removals can shift the rows.
                            int index = helper.getAdapterPosition();
                            // 这里有时会返回-1造成数据下标越界
                            if (index != RecyclerView.NO_POSITION) {
                                selectList.remove(index);
                                notifyItemRemoved(index);
                                // Below selectMax again, the trailing slot comes back.
                                if (selectList.size() == selectMax - 1) {
                                    // With selectMax 30, going from 30 chips down to 29 makes the
                                    // slot appear again at index 29.
                                    notifyItemInserted(selectList.size());
                                }
                                // Rebinds from the removed index onward, so later chips pick up
                                // their new positions for their close buttons.
                                notifyItemRangeChanged(index, selectList.size());
                                onAddLabelClickListener.onDelLabelClick(item);

                            }
                        }
                    });
            helper.setText(R.id.btn_round, item.getPlateno());
        }

    }

    /**
     * Replaces the list used for counting and removal. The activity passes the same list it gave
     * the constructor.
     */
    public void setList(List<VehicleListResp.DataBean> list) {
        this.selectList = list;
    }

    public interface OnAddLabelClickListener {
        void onDelLabelClick(VehicleListResp.DataBean bean);
    }

    @Override
    public int getItemCount() {
        // With selectMax 30 and one car selected this returns 2, a chip plus the slot. With
        // selectMax 1 and one car it returns 1.
        if (selectList.size() < selectMax) {
            return selectList.size() + 1;
        } else {
            return selectList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    private boolean isShowAddItem(int position) {
        // Whatever the list's size, the position equal to it is the slot. An empty list makes
        // position 0 the slot, and one chip makes position 1 the slot.
        int size = selectList.size() == 0 ? 0 : selectList.size();
        return position == size;
    }
}

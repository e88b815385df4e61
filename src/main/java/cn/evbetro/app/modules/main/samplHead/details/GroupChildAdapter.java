/*
 * Backs a list of samplers in which each row shows a checkbox, a name and a red flag marking one
 * chosen row. Two separate states drive the rows. mMap maps each user id to its checkbox state,
 * and checkList holds the flag by row position. setData fills both from the data, the leader id
 * and the members already chosen. convert reads them when drawing a row, and checkPosition moves
 * the flag to a single row and redraws.
 */
package cn.evbetro.app.modules.main.samplHead.details;

import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChildAdapter extends BaseQuickAdapter<SamplerListResp.DataBean, BaseViewHolder> {
    public List checkList = new ArrayList<>();
    Map<String, Boolean> mMap = new HashMap<>();

    public GroupChildAdapter() {
        super(R.layout.item_group_child_menu);
    }

    public void setData(List<SamplerListResp.DataBean> data, List<itemsBean> selectList, String leaderid) {
        for (int i = 0; i < data.size(); ++i) {
            // Every user starts unchecked, and the inner loop below then checks those found in
            // selectList. For users A, B and C, with leaderid B and selectList holding A,
            // checkList becomes false, true, false and only A is checked.
            mMap.put(data.get(i).getUserid(), false);
            if (!TextUtils.isEmpty(leaderid) && data.get(i).getUserid().equals(leaderid)) {
                checkList.add(i, true);
            } else {
                checkList.add(i, false);
            }

            if (selectList != null && selectList.size() > 0) {
                for (int j = 0; j < selectList.size(); j++) {
                    if (selectList.get(j).get_id().equals(data.get(i).getUserid())) {
                        mMap.put(data.get(i).getUserid(), true);
                    }
                }

            }
        }
    }


    public void setItemChecked(String code, boolean isChecked) {
        mMap.put(code, isChecked);
    }

    public boolean isItemChecked(String code) {
        // Only ids registered by setData or setItemChecked have an entry here.
        return mMap.get(code);
    }

    @Override
    protected void convert(BaseViewHolder helper, SamplerListResp.DataBean item) {
        helper.setChecked(R.id.cb, isItemChecked(item.getUserid()));
        helper.setText(R.id.tv_name, item.getRealname());
        // The flag is read by layout position, so positions must match the indexes setData used.
        helper.setGone(R.id.iv_red_flag, (boolean) checkList.get(helper.getLayoutPosition()));
        helper.addOnClickListener(R.id.bt_captain);

    }

    public void checkPosition(int position) {
        // Example: position 2 with three rows leaves the list as false, false, true.
        for (int i = 0; i < checkList.size(); i++) {
            if (position == i) {
                checkList.set(i, true);
            } else {
                checkList.set(i, false);
            }
        }
        notifyDataSetChanged();
    }
}

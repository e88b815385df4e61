/*
 * Binds one group's test items to rows that hold a checkbox, a name and a delete button, and keeps
 * the check state per item ID in its own map. The activity seeds that map from its selection with
 * setData before adding rows, flips entries with setItemChecked on click, and convert reads them
 * back when a row is bound.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.GroupreflistResp;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean.PortfolioBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortfolioAdapter extends BaseQuickAdapter<GroupreflistResp.DataBean, BaseViewHolder> {
    /**
     * Item ID to checked flag; entries are added by setData and setItemChecked and are never
     * removed.
     */
    Map<String, Boolean> mMap = new HashMap<>();

    public PortfolioAdapter() {
        super(R.layout.item_portfolio);
    }

    /*
    * 设置默认选择状态
    * */
    public void setData(List<GroupreflistResp.DataBean> data, List<PortfolioBean> selectList) {
        for (int i = 0; i < data.size(); i++) {
            // Each ID starts unchecked and becomes checked if selectList holds the same ID; for
            // rows 1,2,3 with 2 selected the map ends as false, true, false.
            mMap.put(data.get(i).getID(), false);
            if (selectList != null && selectList.size() > 0) {
                for (int j = 0; j < selectList.size(); j++) {
                    if (selectList.get(j).getID().equals(data.get(i).getID())) {
                        mMap.put(data.get(i).getID(), true);
                    }
                }
            }
        }
    }

    /*
    * 根据item组合项目ID
    * 有2个值，false&true
    * 加入到编号为id的隐射表map中
    * */
    public void setItemChecked(String id, boolean isChecked) {
        mMap.put(id, isChecked);
    }

    public boolean isItemChecked(String id) {
        // Reads a map entry by ID, so every bound row's ID needs an entry from setData or
        // setItemChecked first.
        return mMap.get(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupreflistResp.DataBean item) {
        helper.setChecked(R.id.cb, isItemChecked(item.getID()));
        helper.setText(R.id.tv_name, item.getTestItemName());
        // Registers the delete button so that clicks on it reach the activity's item child
        // listener rather than the row click.
        helper.addOnClickListener(R.id.ibtn_delete);
    }
}

/*
 * Binds item-combination groups to rows and keeps a checked state per group ID in a map. setData
 * marks the IDs found in the selection as true and all others as false. convert reads the map for
 * the checkbox and shows or hides the edit and delete controls by the row's status. Clicks on the
 * three buttons are forwarded through the base adapter's child-click mechanism.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import android.view.View;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.GrouplistResp;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean.CombinationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombinationAdapter extends BaseQuickAdapter<GrouplistResp.DataBean, BaseViewHolder> {

    /**
     * Never cleared, so IDs from earlier setData calls stay in the map.
     */
    Map<String, Boolean> mMap = new HashMap<>();//项目组合选中map

    public CombinationAdapter() {
        super(R.layout.item_combination);
    }

    /**
     * Fills only the checked map; it does not hand data to the base adapter. For example, data IDs
     * A, B and C with a selection of B give A=false, B=true and C=false. Each data row is compared
     * against every selected entry.
     */
    public void setData(List<GrouplistResp.DataBean> data, List<CombinationBean> selectList) {
        for (int i = 0; i < data.size(); i++) {
            mMap.put(data.get(i).getID(), false);
            if (null != selectList && selectList.size() > 0) {
                for (int j = 0; j < selectList.size(); j++) {
                    if (selectList.get(j).getID().equals(data.get(i).getID())) {
                        mMap.put(data.get(i).getID(), true);
                    }
                }
            }
        }
    }

    public void setItemChecked(String id, boolean isChecked) {
        mMap.put(id, isChecked);
    }

    /**
     * Unboxing the map's Boolean throws NullPointerException for an unregistered id, so convert
     * depends on every row ID having been registered.
     */
    public boolean isItemChecked(String id) {
        // Expects id to have been registered through setData or setItemChecked first.
        return mMap.get(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrouplistResp.DataBean item) {
        helper.setChecked(R.id.cb, isItemChecked(item.getID()));
        helper.setText(R.id.tv_test_item, item.getItemsTxt());//测试因子
        helper.setText(R.id.tv_name, item.getGroupName());//组合名称
        // Only rows with status 3200 show the checkbox, project edit and delete buttons. Other
        // rows keep only the name-edit button visible.
        if (item.getStatus() == 3200) {
            helper.getView(R.id.ibtn_editProject).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_editName).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.cb).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ibtn_editProject).setVisibility(View.GONE);
            helper.getView(R.id.cb).setVisibility(View.GONE);
            helper.getView(R.id.ibtn_editName).setVisibility(View.VISIBLE);
            helper.getView(R.id.ibtn_delete).setVisibility(View.GONE);
        }

        // Listeners are registered on all three buttons whatever their visibility; the GONE
        // buttons simply cannot be tapped.
        helper.addOnClickListener(R.id.ibtn_editProject);//编辑项目
        helper.addOnClickListener(R.id.ibtn_editName);//修改名称
        helper.addOnClickListener(R.id.ibtn_delete);//删除
    }
}

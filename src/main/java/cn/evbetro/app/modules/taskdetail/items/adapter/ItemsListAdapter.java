/*
 * Adapter for the test item list that draws each item's details next to a checkbox. The check
 * state lives in a map keyed by item code; setData seeds it from a list of already selected items,
 * and setItemChecked changes it.
 */
package cn.evbetro.app.modules.taskdetail.items.adapter;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.ItemListResp;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemsListAdapter extends BaseQuickAdapter<ItemListResp.DataBean, BaseViewHolder> {


    /**
     * Check state by item code. Entries persist across setData calls, which only add or overwrite
     * them.
     */
    Map<String, Boolean> mMap = new HashMap<>();

    public ItemsListAdapter() {
        super(R.layout.items_list);
    }

    public void setData(List<ItemListResp.DataBean> data, List<itemsBean> selectList) {


        for (int i = 0; i < data.size(); i++) {

            // Each code starts unchecked and becomes true when any selected item has an equal
            // code. For example, data codes A and B with B selected gives A=false and B=true.
            mMap.put(data.get(i).getCodeX(), false);

            if (selectList != null && selectList.size() > 0) {


                for (int j = 0; j < selectList.size(); j++) {
                    itemsBean selected = selectList.get(j);


                    if (selected.getCode().equals( data.get(i).getCodeX())) {
                        mMap.put(data.get(i).getCodeX(), true);
                    }


                }

            }

        }



    }


    public void setItemChecked(String key, boolean isChecked) {
        mMap.put(key, isChecked);
    }

    public boolean isItemChecked(String key) {
        return mMap.get(key);
     }


    @Override
    protected void convert(BaseViewHolder helper, ItemListResp.DataBean item) {

        // The checkbox is read from the map on every bind, so a change made through setItemChecked
        // appears once the row is redrawn.
        helper.setChecked(R.id.cb,isItemChecked(item.getCodeX()));

        helper.setText(R.id.tv_name, "项目名称：" + item.getName())
                .setText(R.id.tv_test_methodabb, "方法简写：" + item.getTestmethodabb())
                .setText(R.id.tv_rang, "范  围：" + item.getRang())
                .setText(R.id.tv_methoddetectedlimit, "检 出 限：" + item.getMethoddetectedlimit());

    }




}

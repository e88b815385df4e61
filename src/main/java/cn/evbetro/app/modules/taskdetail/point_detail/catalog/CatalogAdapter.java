/*
 * Draws each test item row as a checkbox labelled with the item name, whose tick comes from a map
 * of row id to checked state. The activity fills that map through setData before handing over rows
 * and changes it with setItemChecked. Each row also gets a value field whose text is the item's
 * test value, and pressing enter in it passes the trimmed text to the OnCatalogListener given to
 * the constructor. Names of items already used are drawn grey.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.catalog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TagItemListResp;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogAdapter extends BaseQuickAdapter<TagItemListResp.DataBean, BaseViewHolder> {
    /**
     * Row id to checked state; written only by setData and setItemChecked, and entries are never
     * removed.
     */
    Map<String, Boolean> mMap = new HashMap<>();
     private OnCatalogListener onCatalogListener;

    public CatalogAdapter(OnCatalogListener onCatalogListener) {
        super(R.layout.item_catalog);
        this.onCatalogListener = onCatalogListener;
    }

    /**
     * 将所有Id对应的状态存到map
     * 判断已选中的Id是否开始默认所有Id选中状态为false
     * 如果已选的Id和Id对应则为true
     */
    public void setData(List<TagItemListResp.DataBean> data, List<itemsBean> selectList) {
        // For example, rows r1 and r2 with a selection whose _id is r2 give r1 false and r2 true;
        // selection entries with an empty _id never match.
        for (int i = 0; i < data.size(); i++) {
            mMap.put(data.get(i).getId(), false);
            if (selectList != null && selectList.size() > 0) {
                for (int j = 0; j < selectList.size(); j++) {
                    if (!TextUtils.isEmpty(selectList.get(j).get_id())) {
                        if (selectList.get(j).get_id().equals(data.get(i).getId())) {
                            mMap.put(data.get(i).getId(), true);
                        }
                    }
                }
            }
        }
    }

    public void setItemChecked(String _id, boolean isChecked) {
        mMap.put(_id, isChecked);
    }

    /**
     * Expects the id to have been put into the map first by setData or setItemChecked.
     */
    public boolean isItemChecked(String _id) {
        return mMap.get(_id);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagItemListResp.DataBean item) {
        helper.setChecked(R.id.cb, isItemChecked(item.getId()));
        helper.setText(R.id.cb, item.getTestitemname());
        //已使用的项目文字显示为灰色
        CheckBox checkBox = helper.getView(R.id.cb);
        // A positive used count greys the item name; any other count uses the normal dark text.
        if (item.getUsedCount()>0){
            checkBox.setTextColor(Color.parseColor("#AAAAAA"));
        }else {
            checkBox.setTextColor(Color.parseColor("#333333"));
        }
        // The value field's visibility depends on whether the item has an analysis post value.
        if (item.getAnalysispost() != null){
            helper.setGone(R.id.et_value, true);
        }else {
            helper.setGone(R.id.et_value, false);

        }
        // An empty test value empties the field, so a reused row shows no other item's value.
        if (!TextUtils.isEmpty(item.getTestresultval())) {
            helper.setText(R.id.et_value, item.getTestresultval());
        } else {
            helper.setText(R.id.et_value, "");
        }
        // 添加待测项目获取检测值输入框
        EditText etValue = helper.getView(R.id.et_value);
        // The listener is set again on each bind, so a reused row reports its current item. It
        // returns false, so the field still receives the key itself.
        etValue.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(etValue);
                    onCatalogListener.OnCatalog(item.getId(),etValue.getText().toString().trim());
                }
                return false;
            }
        });

    }

    interface OnCatalogListener {
        void OnCatalog(String id, String value);
    }
}

/*
 * Renders the members already assigned to a group. Each row shows the name, a red flag only for
 * the member tagged "Y", a hidden checkbox, and a delete button whose clicks go to the adapter's
 * child-click listener.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import android.support.annotation.Nullable;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlrealyAssignAdapter extends BaseQuickAdapter<itemsBean, BaseViewHolder> {
    public AlrealyAssignAdapter(@Nullable List<itemsBean> data) {
        super(R.layout.item_alrealy_assign_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, itemsBean item) {
        helper.setGone(R.id.iv_red_flag, "Y".equals(item.getTag()))
                .setText(R.id.tv_name, item.getName())
                .setGone(R.id.cb, false)
                .addOnClickListener(R.id.bt_del);


    }
}

/*
 * Binds each device record into an item_device_query row, showing its name, code, status text and
 * an optional remark. It also registers the row's details and settings buttons, so the hosting
 * list's child-click listener receives their taps.
 */
package cn.evbetro.app.modules.main.device.query;

import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceQueryAdapter extends BaseQuickAdapter<DeviceListResp.DataBean, BaseViewHolder> {

    public DeviceQueryAdapter() {
        super(R.layout.item_device_query);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListResp.DataBean item) {

        // A null or zero-length remark hides the view entirely, but a remark made only of spaces
        // is still shown.
        helper.setText(R.id.tv_device_name, item.getDevicename())
                .setText(R.id.tv_device_number, item.getDevicecode())
                //根据Remark是否为空，设置是否显示
                .setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.tv_remark, item.getRemark());
        helper.setText(R.id.tv_device_status, item.getDevicestatustxt());
        //设置监听事件
        helper.addOnClickListener(R.id.ibtn_details);
        helper.addOnClickListener(R.id.ibtn_setting);
    }
}

/*
 * Binds each entry of the device list response to one item_device_manage row, filling in name,
 * code, status and remark. Taps on the row's right menu are reported to any item-child click
 * listener the adapter's owner sets.
 */
package cn.evbetro.app.modules.main.device;

import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceManageAdapter extends BaseQuickAdapter<DeviceListResp.DataBean,BaseViewHolder> {


    public DeviceManageAdapter() {
        super(R.layout.item_device_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListResp.DataBean item) {
        // setGone shows the remark view only when the remark is non-empty, and it always hides the
        // settings button.
        helper.setText(R.id.tv_device_name,item.getDevicename())
                .setText(R.id.tv_device_number,item.getDevicecode())
                .setGone(R.id.tv_remark,!TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.tv_remark,item.getRemark())
                .setGone(R.id.ibtn_setting,false);
        helper.setText(R.id.tv_device_status,item.getDevicestatustxt());
        helper.addOnClickListener(R.id.tv_right_menu);
    }
}

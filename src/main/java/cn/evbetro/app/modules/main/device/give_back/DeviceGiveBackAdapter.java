/*
 * Binds each returned-device record to one row of the device item layout. Each row shows the
 * device name, code and status text, and shows the remark only when it has text. Clicks on the
 * row's settings button and right-hand menu go to the fragment's child-click listener.
 */
package cn.evbetro.app.modules.main.device.give_back;

import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.ReturnListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceGiveBackAdapter extends BaseQuickAdapter<ReturnListResp.DataBean, BaseViewHolder> {

    public DeviceGiveBackAdapter() {
        super(R.layout.item_device_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListResp.DataBean item) {
        // In this adapter library, setGone with true makes the view visible, so a null or empty
        // remark hides the remark line.
        helper.setText(R.id.tv_device_name, item.getDevicename())
                .setText(R.id.tv_device_number, item.getDevicecode())
                .setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.tv_remark, item.getRemark());

        String statusText = item.getDevicestatustxt();
        helper.setText(R.id.tv_device_status, statusText);
        // Registering these two ids is what lets the fragment's OnItemChildClickListener receive
        // taps on them.
        helper.addOnClickListener(R.id.ibtn_setting);
        helper.addOnClickListener(R.id.tv_right_menu);
    }
}

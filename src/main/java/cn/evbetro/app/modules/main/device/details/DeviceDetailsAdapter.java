/*
 * Renders one history row per bean. A bean with a receive time shows its time and receiver
 * labelled 领用; any other bean shows its return time and return person labelled 归还.
 */
package cn.evbetro.app.modules.main.device.details;

import android.text.TextUtils;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.RecordResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceDetailsAdapter extends BaseQuickAdapter<RecordResp.DataBean,BaseViewHolder> {


    public DeviceDetailsAdapter() {
        super(R.layout.item_device_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordResp.DataBean item) {
        // The presenter gives each row only one of the two times, so a null or empty receive time
        // marks a return row.
        if (!TextUtils.isEmpty(item.getReceivetime())){
            helper.setText(R.id.tv_time, item.getReceivetime())
                    .setText(R.id.tv_name,item.getReceiver())
                    .setText(R.id.tv_status,"领用");
        }else {
            helper.setText(R.id.tv_time, item.getReturntime())
                    .setText(R.id.tv_name,item.getReturnperson())
                    .setText(R.id.tv_status,"归还");
        }
    }
}

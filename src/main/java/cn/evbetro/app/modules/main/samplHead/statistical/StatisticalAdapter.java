/*
 * Binds each record to the item_statistical layout: the report code, customer name and address,
 * plus a check-in line and a check-out line that each put the creator before the time.
 */
package cn.evbetro.app.modules.main.samplHead.statistical;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.SampleRactionResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StatisticalAdapter extends BaseQuickAdapter<SampleRactionResp.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, SampleRactionResp.DataBean item) {
        helper.setText(R.id.tv_task_code, item.getReportcode())
                .setText(R.id.tv_customer_name, item.getCustomername())
                .setText(R.id.tv_checkincreatetime, "签到:  "+item.getCreator()+"   " + item.getCheckincreatetime())
                .setText(R.id.tv_checkoutcreatetime, "签出:  "+item.getCreator()+"   " +item.getCheckoutcreatetime())
                .setText(R.id.tv_customera_ddress, item.getCustomeraddress());

    }

    /**
     * BaseQuickAdapter inflates this layout for every row and then calls convert with that row's
     * record.
     */
    public StatisticalAdapter() {
        super(R.layout.item_statistical);
    }
}

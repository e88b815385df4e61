/*
 * Binds each customer record to a row of the company picker list: the name view is made bold, then
 * name, address and a contact line are filled in.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.CustomerListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseCompanAdapter extends BaseQuickAdapter<CustomerListResp.DataBean, BaseViewHolder> {


    public ChooseCompanAdapter() {
        super(R.layout.item_choose_compan);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListResp.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The contact line joins the contact name and the phone number with three spaces between
        // them.
        helper.
                setText(R.id.tv_name,item.getName()).
                setText(R.id.tv_address,item.getAddress()).
                setText(R.id.tv_contact,item.getContacts() + "   " + item.getPhone());


    }
}

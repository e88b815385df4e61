/*
 * Lists strings in item_phone_info rows. convert sets no text; it only registers each row's phone
 * button, so an item-child click listener receives its taps.
 */
package cn.evbetro.app.modules.main.home.order;

import android.support.annotation.Nullable;

import cn.evbetro.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhoneInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhoneInfoAdapter(@Nullable List<String> data) {
        super(R.layout.item_phone_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.ibtn_item_phone);
    }
}

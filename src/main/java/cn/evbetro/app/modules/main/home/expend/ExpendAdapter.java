/*
 * Lists strings in item_expend rows through BaseQuickAdapter; convert sets no views, so each row
 * shows its layout as inflated.
 */
package cn.evbetro.app.modules.main.home.expend;

import cn.evbetro.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExpendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExpendAdapter() {
        super(R.layout.item_expend);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

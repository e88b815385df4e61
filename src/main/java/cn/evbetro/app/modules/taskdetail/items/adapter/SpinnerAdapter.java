/*
 * Shows each type as a single line of text with its name, using the plain text layout; it holds no
 * state beyond the list of types.
 */
package cn.evbetro.app.modules.taskdetail.items.adapter;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SpinnerAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    public SpinnerAdapter( ) {
        super(R.layout.view_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.text, item.getName());
    }
}

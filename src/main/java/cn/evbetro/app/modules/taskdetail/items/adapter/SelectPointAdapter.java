/*
 * Shows the chosen items as removable labels, each with its name and a close control. Tapping
 * close removes that row from the adapter and reports the removed item to the listener given to
 * the constructor.
 */
package cn.evbetro.app.modules.taskdetail.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectPointAdapter extends BaseQuickAdapter<itemsBean, BaseViewHolder> {


    private OnAddLabelClickListener onAddLabelClickListener;

    public SelectPointAdapter(OnAddLabelClickListener onAddLabelClickListener) {
        super(R.layout.item_add_point);
        this.onAddLabelClickListener = onAddLabelClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final itemsBean item) {

        helper.setVisible(R.id.ll_close, true)
                .setVisible(R.id.btn_round, true)
                .setOnClickListener(R.id.ll_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because earlier removals shift the
                        // rows. NO_POSITION means the holder is no longer bound, so the click is
                        // ignored.
                        int index = helper.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            remove(index);
                            // The listener receives the item bound to this row after it has
                            // already been removed from the list.
                            onAddLabelClickListener.onDelLabelClick(item);
                        }

                    }
                });

        helper.setText(R.id.btn_round, item.getName());
    }


    public interface OnAddLabelClickListener {

        void onDelLabelClick(itemsBean item);

    }


}

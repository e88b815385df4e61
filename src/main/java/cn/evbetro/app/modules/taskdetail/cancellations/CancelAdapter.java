/*
 * Shows cancellation reasons grouped under headings. Each outer row binds one
 * CancelReasonResp.DataBean, shows its quickquery heading, and fills a nested RecyclerView with
 * that group's cancelcontent strings. A click on a nested reason passes the group's quickquery and
 * the clicked text to the OnCancelListener given to the constructor. The fields mRecyclerView and
 * quickquery are scratch values: convert writes them and initRecyclerView reads them at once, so
 * those two steps must stay in that order.
 */
package cn.evbetro.app.modules.taskdetail.cancellations;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.CancelReasonResp;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CancelAdapter extends BaseQuickAdapter<CancelReasonResp.DataBean, BaseViewHolder> {
    private RecyclerView mRecyclerView;
    private OnCancelListener onCancelListener;
    private String quickquery;

    public CancelAdapter(OnCancelListener onCancelListener) {
        super(R.layout.item_cancel);
        this.onCancelListener = onCancelListener;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel, null);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CancelReasonResp.DataBean item) {
        helper.setText(R.id.tv_quickquery, item.getQuickquery());
        // The row's nested list gets a new ItemDriverAdapter and layout manager on every bind, so
        // a recycled row never keeps the previous group's reasons.
        mRecyclerView = helper.getView(R.id.recyclerview);
        quickquery = item.getQuickquery();
        initRecyclerView(item.getCancelcontent());
    }

    private void initRecyclerView(List<String> data) {
        // keep this row's reason group; the field is overwritten when later rows are bound
        final String itemQuickquery = quickquery;
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        // Scrolling is turned off on the inner manager, so the nested reasons do not scroll on
        // their own inside the outer row.
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemDriverAdapter adapter = new ItemDriverAdapter(data);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the String at the clicked position of this group's list, which
                // is one cancelcontent entry.
                final String cancelcontent = (String) adapter.getItem(position);
                // The listener needs both values, so a null reason text or a group without a
                // heading drops the click silently.
                if (cancelcontent != null && itemQuickquery != null) {
                    onCancelListener.onReasonClick(itemQuickquery, cancelcontent);
                }

            }
        });

    }

    /**
     * Callback to the host screen; it is package-private, so only classes in this package can
     * implement it.
     */
    interface OnCancelListener {
        void onReasonClick(String quickquery, String cancelcontent);
    }

    /**
     * Inner, non-static adapter for one group's reason strings; each string becomes one
     * view_cancel row showing the text in tv_why.
     */
    class ItemDriverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public ItemDriverAdapter(@Nullable List<String> data) {
            super(R.layout.view_cancel, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cancel, null);
            return new BaseViewHolder(view);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_why, item);
        }
    }

}

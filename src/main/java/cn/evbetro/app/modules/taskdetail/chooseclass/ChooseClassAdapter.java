/*
 * Binds each top-level class row, showing its name and a nested list of its second-level classes.
 * Every convert call first stores the row's inner RecyclerView in mRecyclerView, and
 * initRecyclerView then builds a fresh ItemDriverAdapter on it, so those two steps must stay in
 * that order. A tap on an inner row is passed out through OnCancelListener with that item's class
 * code and name.
 */
package cn.evbetro.app.modules.taskdetail.chooseclass;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.SampleClassListResp;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseClassAdapter extends BaseQuickAdapter<SampleClassListResp.DataBean, BaseViewHolder> {
    private RecyclerView mRecyclerView;
    private String quickquery;
    private OnCancelListener onCancelListener;


    /**
     * Rows use the item_cancel layout, and the one listener passed in here is shared by every
     * nested list this adapter builds.
     */
    public ChooseClassAdapter(OnCancelListener onCancelListener) {
        super(R.layout.item_cancel);
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel, null);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SampleClassListResp.DataBean item) {

        helper.setText(R.id.tv_quickquery, item.getSampleParamClassName());
        // mRecyclerView is shared state that holds only the inner list of the row being bound
        // right now.
        mRecyclerView = helper.getView(R.id.recyclerview);
        //二级分类
        initRecyclerView(item.getList());
    }

    private void initRecyclerView(List<SampleClassListResp.DataBean.ListBean> data) {
        // A new layout manager and adapter are made on every bind, so a recycled row's inner list
        // shows the new item's children and not the old ones.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemDriverAdapter adapter = new ItemDriverAdapter(data);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A null item is skipped, so the listener only ever gets values read from a real
                // second-level entry.
                SampleClassListResp.DataBean.ListBean item = adapter.getItem(position);
               if (item!=null){
                   onCancelListener.onClassClick(item.getClasscode(),item.getClassname());
               }
            }
        });
    }

    /**
     * Inner adapter with one view_cancel row per second-level class, each showing its class name.
     */
    class ItemDriverAdapter extends BaseQuickAdapter<SampleClassListResp.DataBean.ListBean, BaseViewHolder> {
        public ItemDriverAdapter(@Nullable List<SampleClassListResp.DataBean.ListBean> data) {
            super(R.layout.view_cancel, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cancel, null);
            return new BaseViewHolder(view);
        }

        @Override
        protected void convert(BaseViewHolder helper, SampleClassListResp.DataBean.ListBean item) {
            helper.setText(R.id.tv_why, item.getClassname());
        }

    }

    /**
     * Implemented by the activity; it receives the code and name of the second-level class that
     * was tapped.
     */
    interface OnCancelListener {
        void onClassClick(String classcode, String classname);
    }
}

/*
 * Binds a list of dated groups, and inside each group row it builds a nested list of label entries
 * with checkboxes and action buttons. For each group, convert sets the title, shows either the
 * expanded or the collapsed header and list according to item.isOpen(), and labels tv_all from
 * item.isAll(). It then builds a fresh ItemLabelAdapter over that group's entries. The nested
 * adapter keeps the checked state per entry id in its own map, seeded from the shared selectList.
 * Tapping an entry toggles that state and reports it to OnLabelListener, and tapping an entry's
 * button is forwarded to OnLabelActionListener.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.label;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TagListgroup;
import cn.evbetro.app.modules.taskdetail.point_detail.label.bean.LabelBean;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelAdapter extends BaseQuickAdapter<TagListgroup.DataBean, BaseViewHolder> {
    private OnLabelListener onLabelListener;
    private OnLabelActionListener onLabelActionListener;
    /**
     * Holds the nested list of the row being bound; convert assigns it and initRecyclerView reads
     * it straight after, so those two steps must stay in that order.
     */
    private RecyclerView mRecyclerView;
    /**
     * Labels already chosen; each row reads it when it binds, so a new list set through setData or
     * isAll only shows after the rows rebind.
     */
    private List<LabelBean> selectList;
    private boolean isOpen;
    private boolean isAll;

    public LabelAdapter(OnLabelListener onLabelListener, OnLabelActionListener onLabelActionListener) {
        // The layout id passed here is not used for inflation, because onCreateDefViewHolder
        // inflates item_title itself.
        super(R.layout.item_title);
        this.onLabelListener = onLabelListener;
        this.onLabelActionListener = onLabelActionListener;
    }

    /**
     * Only the selection list is stored here; the group list passed in is not kept.
     */
    public void setData(List<TagListgroup.DataBean.ListSampleEntityBean> data, List<LabelBean> selectList) {
        this.selectList = selectList;
    }

    /**
     * 全选
     *
     * @param isAll
     */
    public void isAll(boolean isAll, List<LabelBean> selectList) {
        // Replaces the shared selection list as well as the flag, so a rebind after select-all
        // re-seeds every nested list's checks from the new list.
        this.selectList = selectList;
        this.isAll = isAll;
    }

    /**
     * 展开（收起）
     *
     * @param isOpen
     */
    public void isOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the root view's layout_ attributes from the XML are not applied
        // against the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, null);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagListgroup.DataBean item) {
        helper.setText(R.id.tv_title, item.getSampleDate());
        mRecyclerView = helper.getView(R.id.recyclerview);
        // A new nested adapter is built on every bind, so its checked map starts again from
        // selectList each time.
        initRecyclerView(item.getListSampleEntity());
        // Expanded shows ll_xjt and the nested list and hides ll_yjt; collapsed does the reverse.
        if (item.isOpen()) {
            helper.getView(R.id.ll_xjt).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_yjt).setVisibility(View.GONE);
            helper.getView(R.id.recyclerview).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_xjt).setVisibility(View.GONE);
            helper.getView(R.id.ll_yjt).setVisibility(View.VISIBLE);
            helper.getView(R.id.recyclerview).setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_all).setVisibility(View.VISIBLE);
        // The button text follows the item's own flag: true gives 反选, false gives 全选.
        if (item.isAll()) {
            helper.setText(R.id.tv_all, "反选");
        } else {
            helper.setText(R.id.tv_all, "全选");
        }

        // Taps on tv_all reach whatever child-click listener is set on this outer adapter.
        helper.addOnClickListener(R.id.tv_all);
    }

    private void initRecyclerView(List<TagListgroup.DataBean.ListSampleEntityBean> data) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemLabelAdapter adapter = new ItemLabelAdapter(data);
        adapter.bindToRecyclerView(mRecyclerView);
        // setData must fill the map before any row binds, because isItemChecked unboxes the stored
        // value and an id with no entry would throw NullPointerException.
        adapter.setData(data, selectList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TagListgroup.DataBean.ListSampleEntityBean listbeam = adapter.getItem(position);
                if (listbeam != null) {
                    Log.i(TAG, "onItemClick: " + listbeam.getCreateusername());
                    if (adapter.isItemChecked(listbeam.getId())) {
                        onLabelListener.onLabelChecked(listbeam, false);
                        adapter.setItemChecked(listbeam.getId(), false);
                    } else {
                        onLabelListener.onLabelChecked(listbeam, true);
                        adapter.setItemChecked(listbeam.getId(), true);
                    }
                }
                adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter here hides the local nested adapter and is a raw BaseQuickAdapter,
                // hence the cast.
                TagListgroup.DataBean.ListSampleEntityBean listbeam = (TagListgroup.DataBean.ListSampleEntityBean) adapter.getItem(position);
                onLabelActionListener.onLabelAction(listbeam, view);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Reports an entry's new checked state after a tap, with true meaning it is now selected.
     */
    interface OnLabelListener {
        void onLabelChecked(TagListgroup.DataBean.ListSampleEntityBean item, boolean isSelect);
    }

    /**
     * Receives the tapped child view, so the receiver tells the five buttons apart by the view.
     */
    interface OnLabelActionListener {
        void onLabelAction(TagListgroup.DataBean.ListSampleEntityBean item, View view);
    }

    class ItemLabelAdapter extends BaseQuickAdapter<TagListgroup.DataBean.ListSampleEntityBean, BaseViewHolder> {
        /**
         * Keyed by entry id, so two entries with the same id share one checked state.
         */
        Map<String, Boolean> mMap = new HashMap<>();

        public ItemLabelAdapter(@Nullable List<TagListgroup.DataBean.ListSampleEntityBean> data) {
            super(R.layout.item_label_menu, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_menu, null);
            return new BaseViewHolder(view);
        }

        public void setItemChecked(String id, boolean isChecked) {
            mMap.put(id, isChecked);
        }

        public boolean isItemChecked(String id) {
            return mMap.get(id);
        }

        public void setData(List<TagListgroup.DataBean.ListSampleEntityBean> data, List<LabelBean> selectList) {
            // Each entry is first set unchecked and then checked if any selected label's get_id
            // equals its id. For example, ids a and b with a selection holding only b leave a
            // false and b true. A null get_id in the selection would throw here.
            for (int i = 0; i < data.size(); i++) {
                mMap.put(data.get(i).getId(), false);
                if (selectList != null && selectList.size() > 0)
                    for (int j = 0; j < selectList.size(); j++) {
                        if (selectList.get(j).get_id().equals(data.get(i).getId())) {
                            mMap.put(data.get(i).getId(), true);
                        }
                    }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, TagListgroup.DataBean.ListSampleEntityBean item) {
            helper.getView(R.id.cb).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_test_item, item.getTestitem());
            helper.setChecked(R.id.cb, isItemChecked(item.getId()));
            helper.setText(R.id.tv_test_item, item.getTestitem());
            helper.setText(R.id.tv_sample_code, item.getSamplecode());
            // An empty type or the value "4120" hides the type badge; any other value must parse
            // as an integer, or Integer.valueOf throws NumberFormatException.
            if (!TextUtils.isEmpty(item.getSampletype()) && !item.getSampletype().equals("4120")) { //类型
                TextView tvStatus = helper.getView(R.id.tv_type);
                helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.shape_rect_rounded_red);
                helper.setText(R.id.tv_type, StringUtil.setType(Integer.valueOf(item.getSampletype())));
            } else {
                helper.getView(R.id.tv_type).setVisibility(View.GONE);
            }
            // The yellow status badge appears only when the status text is non-empty.
            if (!TextUtils.isEmpty(item.getSamplestatustxt())) {
                TextView tvStatus = helper.getView(R.id.samplestatustxt);
                helper.getView(R.id.samplestatustxt).setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.shape_rect_rounded_yellow);
                helper.setText(R.id.samplestatustxt, item.getSamplestatustxt());
            } else {
                helper.getView(R.id.samplestatustxt).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getFrequencyno())) {
                // Missing pointflag or printcount values are appended as the text "null" by string
                // concatenation.
                helper.setText(R.id.tv_count, "频次：" + item.getFrequencyno() + "    标识：" + item.getPointflag() + "    打印：" + item.getPrintcount());
            } else {
                helper.setText(R.id.tv_count, "");
            }
            // A non-empty status makes only the print button visible and hides the other four. An
            // empty status shows all five.
            if (!StringUtil.isEmpty(item.getStatus())) {
                helper.getView(R.id.ibtn_edityp).setVisibility(View.GONE);
                helper.getView(R.id.ibtn_print).setVisibility(View.VISIBLE);
                helper.getView(R.id.ibtn_edit).setVisibility(View.GONE);
                helper.getView(R.id.ibtn_copy).setVisibility(View.GONE);
                helper.getView(R.id.ibtn_delete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ibtn_edityp).setVisibility(View.VISIBLE);
                helper.getView(R.id.ibtn_print).setVisibility(View.VISIBLE);
                helper.getView(R.id.ibtn_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.ibtn_copy).setVisibility(View.VISIBLE);
                helper.getView(R.id.ibtn_delete).setVisibility(View.VISIBLE);
            }
            // All five buttons are registered whatever their visibility, so each button's tap
            // reaches the child-click listener whenever it is shown.
            helper.addOnClickListener(R.id.ibtn_edityp);
            helper.addOnClickListener(R.id.ibtn_print);
            helper.addOnClickListener(R.id.ibtn_edit);
            helper.addOnClickListener(R.id.ibtn_copy);
            helper.addOnClickListener(R.id.ibtn_delete);
        }
    }
}

/*
 * RecyclerView adapter for the selected monitoring items plus a trailing "选择项目" button row. Rows 0
 * to size-1 show item names with a delete control. The row at index size is the button, present
 * only while fewer than selectMax items are chosen. The adapter works directly on the list it is
 * given, so deletions change the caller's list, and it reports add and delete clicks through
 * OnAddLabelClickListener.
 */
package cn.evbetro.app.modules.taskdetail.addpoint;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.UIUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddPointAdapter extends BaseQuickAdapter<itemsBean, BaseViewHolder> {
    /**
     * Holds the caller's list by reference. The constructor and setList replace it.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    /**
     * With this default of 1 and no setSelectMax call, a single item fills the list and hides the
     * button.
     */
    private int selectMax = 1;
    //条目类型 1显示“选择项目”的按钮 2已选项目条目
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private OnAddLabelClickListener onAddLabelClickListener;
    public AddPointAdapter(@Nullable List<itemsBean> data, OnAddLabelClickListener onAddLabelClickListener) {
        super(R.layout.item_add_point, data);
        selectList = data;
        this.onAddLabelClickListener = onAddLabelClickListener;

    }

    /**
     * 设置选择的最大数
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(final BaseViewHolder helper, itemsBean item) {
        // The layout position decides the row type, matching getItemViewType.
        int position = helper.getLayoutPosition();
        if (getItemViewType(position) == TYPE_CAMERA) {
            helper.setText(R.id.btn_round, "选择项目")
                    .setOnClickListener(R.id.btn_round, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAddLabelClickListener.onAddLabelClick();
                        }
                    })
                    .setTextColor(R.id.btn_round, UIUtils.getColor(R.color.colorPrimary))
                    .setVisible(R.id.ll_close,false);

        }else{
            helper.setVisible(R.id.ll_close,true)
            .setOnClickListener(R.id.ll_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier deletions may have
                    // shifted this row.
                    int index = helper.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        selectList.remove(index);
                        notifyItemRemoved(index);
                        // A full list gets its button row back at the end.
                        if (selectList.size() == selectMax - 1) {
                            notifyItemInserted(selectList.size());
                        }
                        // Rebinds the rows from the removed index onward so their contents follow
                        // the shift.
                        notifyItemRangeChanged(index, selectList.size());
                        // Called after removal, so the listener sees the shortened list.
                        onAddLabelClickListener.onDelLabelClick(index);
                    }
                }
            });
            helper.setText(R.id.btn_round, item.getName());
        }

    }

    public void setList(List<itemsBean> selectList) {
        this.selectList = selectList;
    }

    /**
     * For example, with selectMax 30: 0 items give 1 row, 5 give 6 rows, and 30 give 30 rows with
     * no button.
     */
    @Override
    public int getItemCount() {
        //如果mData不为空，数据数量+1；mData为空时，显示数量设为1（即只显示添加按钮）
        return selectList == null ? 1 : selectList.size() < selectMax ? selectList.size() + 1 : selectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        //判断显示条目的类型，如果是最后一个，说明是添加按钮
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    /**
     * 判断当前索引是否是最后一项
     */
    private boolean isShowAddItem(int position) {
        int size = (selectList == null ? 0 : selectList.size());
        // A match means the slot just after the last item. With a full list the count stops at
        // size, so no row matches and no button appears.
        return position == size;
    }

    /**
     * 点击添加新标签或删除标签的回调
     */
    public interface OnAddLabelClickListener {
        void onAddLabelClick();

        void onDelLabelClick(int position);
    }
}

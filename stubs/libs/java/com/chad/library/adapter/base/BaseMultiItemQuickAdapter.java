// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose rows pick
// their layout by the item's type.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : super.getItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A type never passed to addItemType gives layout 0 here; the library's lookup defaults to
        // -404.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}

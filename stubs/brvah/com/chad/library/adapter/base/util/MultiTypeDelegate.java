// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the 2.x API): maps an item to
// its row type and a row type to the layout it inflates.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    // Row type of the item at position; the adapter asks through this.
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public void registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    // 0 (no layout) for a type never registered: inflating it fails.
    public int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }
}

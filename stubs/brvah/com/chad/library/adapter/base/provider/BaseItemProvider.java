// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the 2.x API): binds one row
// type of a MultipleItemRvAdapter; the adapter fills mContext and mData.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    // Row tap when the adapter has no item click listener.
    public void onClick(V helper, T data, int position) {
    }

    // Row long press when the adapter has no item long click listener.
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}

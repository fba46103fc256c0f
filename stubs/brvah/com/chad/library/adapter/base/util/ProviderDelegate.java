// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the 2.x API): holds the item
// providers of a multi-type adapter, keyed by the row type each one declares.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public ProviderDelegate() {
    }

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}

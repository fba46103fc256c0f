// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the 2.x API): an item that
// reports its own row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

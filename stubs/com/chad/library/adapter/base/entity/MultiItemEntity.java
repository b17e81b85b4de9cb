/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.entity;

/** An item that says which row layout (type) it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}

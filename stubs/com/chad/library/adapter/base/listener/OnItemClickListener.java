/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position is the item's index in the adapter's data (headers not counted). */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /** view is the tapped child (one of the ids given to addChildClickViewIds). */
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.module;

/** Marker: an adapter that implements this gets a BaseLoadMoreModule (getLoadMoreModule()). */
public interface LoadMoreModule {
}

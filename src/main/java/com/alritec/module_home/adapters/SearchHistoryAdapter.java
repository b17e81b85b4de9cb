/*
 * Lists past search keywords in rows inflated from item_search_history, with load-more support.
 * bindItem writes the keyword into tvContent. It also makes a tap on searchView report that
 * keyword to the listener given through setListener, if one is set.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_home.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * Optional. Taps are ignored while it is null.
     */
    private SearchHistoryListener listener;

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindItem(holder, item);
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvContent, item);
        // The null check runs at tap time, so a listener set after the rows were bound still gets
        // later taps.
        holder.getView(R.id.searchView).setOnClickListener((v) -> {
            if (listener != null)
                listener.onItemSelected(item);
        });
    }

    /**
     * Callbacks for a chosen keyword and for a deleted one.
     */
    public interface SearchHistoryListener {
        void onItemSelected(String keyword);

        void onItemDeleted(String keyword);
    }

}

/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder (and swipe-to-remove) for an adapter that implements {@link DraggableModule}.
 * A long press on an item row starts a drag; moving it over other rows reorders the adapter's
 * data as it goes, and the OnItemDragListener hears start, each move and the drop.
 */
public class BaseDraggableModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private final DragAndSwipeCallback callback;
    private final ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled = false;
    private boolean swipeEnabled = false;
    private OnItemDragListener onItemDragListener;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        this.callback = new DragAndSwipeCallback(this);
        this.itemTouchHelper = new ItemTouchHelper(callback);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        this.onItemDragListener = listener;
    }

    public DragAndSwipeCallback getItemTouchHelperCallback() {
        return callback;
    }

    // ------------------------------------------------------------------ used by the adapter and callback

    public void attachToRecyclerView(RecyclerView rv) {
        itemTouchHelper.attachToRecyclerView(rv);
    }

    public void initView(BaseViewHolder holder) {
        // Drags start from a long press anywhere on the row (ItemTouchHelper's own gesture).
    }

    /** True for rows that are items (not header, footer, empty or load-more rows). */
    public boolean isItemRow(RecyclerView.ViewHolder holder) {
        return !adapter.isFixedViewType(holder.getItemViewType());
    }

    private int dataIndex(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount();
    }

    private boolean inData(int index) {
        return index >= 0 && index < adapter.getData().size();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(holder, dataIndex(holder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataIndex(source);
        int to = dataIndex(target);
        if (inData(from) && inData(to)) {
            List<?> data = adapter.getData();
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            adapter.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        }
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(holder, dataIndex(holder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int index = dataIndex(holder);
        if (inData(index)) {
            adapter.getData().remove(index);
            adapter.notifyItemRemoved(holder.getBindingAdapterPosition());
        }
    }
}

/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.dragswipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;

/** ItemTouchHelper callback that hands drags and swipes of item rows to the draggable module. */
public class DragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseDraggableModule module;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int swipeMoveFlags = ItemTouchHelper.END;
    private RecyclerView.ViewHolder dragging;

    public DragAndSwipeCallback(BaseDraggableModule module) {
        this.module = module;
    }

    /** Directions (ItemTouchHelper flags) an item row can be swiped in. */
    public void setSwipeMoveFlags(int swipeMoveFlags) {
        this.swipeMoveFlags = swipeMoveFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return module.isDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return module.isSwipeEnabled();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!module.isItemRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragMoveFlags, swipeMoveFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!module.isItemRow(target) || source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        module.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = viewHolder;
            module.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (dragging == viewHolder) {
            dragging = null;
            module.onItemDragEnd(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        module.onItemSwiped(viewHolder);
    }
}

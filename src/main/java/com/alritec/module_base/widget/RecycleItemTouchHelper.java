/*
 * An ItemTouchHelper callback that allows rows to be dragged in all four directions, with swiping
 * turned off. Each move is forwarded to the DragListener as a pair of adapter positions. Moving
 * the data and notifying the adapter are left to the listener; this class only reports the
 * positions.
 */
package com.alritec.module_base.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽排序: lets rows be dragged in any direction and reports each move to the DragListener.
 */
public class RecycleItemTouchHelper extends ItemTouchHelper.Callback {

    private final DragListener listener;

    public RecycleItemTouchHelper(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so the helper starts no swipes and onSwiped has nothing to do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        if (listener != null) {
            // Both positions are the holders' adapter positions at the moment of the call.
            listener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        }
        // Returns true whether or not a listener is set, so the helper treats every move as done.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe
    }

    public interface DragListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}

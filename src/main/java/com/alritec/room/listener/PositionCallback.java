package com.alritec.room.listener;

/**
 * Reports the RoomOpatateDialog ACTION_* code that was chosen.
 */
public interface PositionCallback {

    void onPositionChanged(int action);

}

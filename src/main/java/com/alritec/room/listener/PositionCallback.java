package com.alritec.room.listener;

/**
 * Reports a changed count to the listener.
 */
public interface PositionCallback {

    void onPositionChanged(int count);

}

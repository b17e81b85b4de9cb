/*
 * Room action prompt callbacks: confirm, cancel, or a selection carrying a message string.
 */
package com.alritec.room.listener;

public interface RoomActionListener {

    void onConfirm();

    void onSelect(String message);

    void onCancel();

}

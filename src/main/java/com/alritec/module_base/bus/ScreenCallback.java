/*
 * Callback pair telling listeners when the room page opens or is minimized.
 */
package com.alritec.module_base.bus;

/**
 * 房间页面的显示状态：onOpen 进入房间页，onClose 房间页最小化（房间仍在）。
 */
public interface ScreenCallback {
    void onOpen();

    void onClose();
}

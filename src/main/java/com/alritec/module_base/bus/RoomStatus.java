package com.alritec.module_base.bus;

/**
 * 房间页面所处的状态
 */
public enum RoomStatus {
    status_default,
    status_in_Room,
    status_min_window
}

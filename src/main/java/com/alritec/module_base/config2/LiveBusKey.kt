/*
 * String constants naming event keys for tab expansion, room, room-pager, user-card and
 * give-success events.
 */
package com.alritec.module_base.config2

object LiveBusKey {
    const val mainTabExpandChanged = "MAIN_TAB_EXPAND_CHANGED"

    const val roomChanged = "ROOM_CHANGED"
    const val roomPagerChanged = "ROOM_PAGER_CHANGED"

    const val roomShowUserCard = "ROOM_SHOW_USER_CARD"
    const val giveSuccess = "GIVE_SUCCESS"
}

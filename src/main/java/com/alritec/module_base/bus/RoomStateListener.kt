/*
 * Callback receiving synced room info, which may be null.
 */
package com.alritec.module_base.bus

import com.alritec.module_base.base_api.res_data.RoomInfoSyncBean

interface RoomStateListener {
    fun roomInfoSync(beanX: RoomInfoSyncBean?)
}

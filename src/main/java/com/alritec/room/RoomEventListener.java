/*
 * Receives room events: a member entering, gift animations, top notifications and red packets,
 * plus three signals without data for clear, mode switch and hide.
 */
package com.alritec.room;

import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;

public interface RoomEventListener {
    void onEnterRoom(EnterRoomBean item);

    void onGiftAnimation(GiftAnimBean item);

    void onTopNotify(TopNotifyBean operate);

    void onRedPacket(RoomRedpacketBean bean);

    void onClear();

    void onModeSwitch();

    void onHide();
}

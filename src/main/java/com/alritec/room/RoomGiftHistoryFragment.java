/*
 * A fragment that only inflates its room gift history layout.
 */
package com.alritec.room;

import com.alritec.module_base.base_fg.BaseFg;

public class RoomGiftHistoryFragment extends BaseFg {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_gift_history;
    }
}

/*
 * Declares callbacks for a room user being selected or removed, each receiving that user's list
 * entry.
 */
package com.alritec.room.ui.dialog;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;

public interface RoomUserListener {
    void onUserSelected(RoomUserListBean userInfo);
    void onUserRemoved(RoomUserListBean userInfo);
}

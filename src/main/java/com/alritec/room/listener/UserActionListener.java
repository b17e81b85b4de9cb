/*
 * Callbacks for acting on one room user, each given its UserInfo: select, mute, kick, admin
 * change, plus a dismissal.
 */
package com.alritec.room.listener;

import com.alritec.module_base.base_api.res_data.UserInfo;

public interface UserActionListener {

    void onUserSelected(UserInfo userInfo);

    void onUserMuted(UserInfo userInfo);

    void onUserKicked(UserInfo userInfo);

    void onUserAdminChanged(UserInfo userInfo);

    void onDismiss();

}

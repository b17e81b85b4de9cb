/*
 * Wraps a recent-contact record and adds team, user and friend data plus pin and mute flags,
 * forwarding every RecentContact call to the wrapped object. getName and getAvatar derive display
 * values from whichever extra data has been set.
 */
package com.netease.yunxin.kit.conversationkit.model

import android.text.TextUtils
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

class ConversationInfo(conversation: RecentContact) : RecentContact by conversation {
    var teamInfo: Team? = null

    var userInfo: UserInfo? = null

    var friendInfo: FriendInfo? = null

    var isStickTop = false

    var mute = false

    /**
     * Priority is a non-empty friend alias, then a non-null user name, then contactId; alias ""
     * with name "Ann" gives "Ann". An empty user name is still returned, since only null is
     * checked.
     */
    fun getName(): String {
        var name = contactId
        if (friendInfo != null && !TextUtils.isEmpty(friendInfo!!.alias)) {
            name = friendInfo!!.alias
        } else if (userInfo?.name != null) {
            name = userInfo!!.name
        }
        return name
    }

    fun getAvatar(): String? {
        return userInfo?.avatar
    }

}

/*
 * Returns the first user in the list, or null when the list is null or empty.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

suspend fun firstUserInfo(list: List<UserInfo>?): UserInfo? {
    return list?.run {
        if (isNotEmpty()) {
            get(0)
        } else {
            null
        }
    }
}

/*
 * Builds team member entries that leave out the logged-in account and fills each entry with user
 * and friend info. User info is fetched in batches of at most maxCount accounts, while friend info
 * is looked up one member at a time.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.login.LoginService
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import kotlin.math.min

suspend fun teamMemberPage(members: List<TeamMember>?, maxCount: Int): List<UserInfoWithTeam>? {
    // A null list returns null, but an empty list returns an empty list.
    if (members == null) return null

    val teamMemberExceptOwn =
        members.filter { !TextUtils.equals(it.account, LoginService.account()) }

    val data = teamMemberExceptOwn.map { UserInfoWithTeam(teamInfo = it) }

    val allAccount = data.map { it.teamInfo.account }
    var start = 0
    // With 5 accounts and maxCount 2, the batches cover 0-2, 2-4 and 4-5. A maxCount of zero or
    // less leaves user and friend info unloaded.
    var end = min(allAccount.size, start + maxCount)

    // Load user and friend info in pages of at most maxCount accounts
    if (start < end) {
        do {
            val userMap = ChatMessageRepo.getUserInfoMap(allAccount.subList(start, end))
            val subList = data.subList(start, end)
            subList.forEach {
                it.userInfo = userMap[it.teamInfo.account]
                it.friendInfo = FriendProvider.getFriendInfo(it.teamInfo.account)
            }
            start = end
            end = min(allAccount.size, start + maxCount)
        } while (start < end)
    }
    return data
}

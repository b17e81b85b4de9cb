/*
 * Builds conversation info from the recent contacts through ConversationRepo, filters it there,
 * then sorts what remains with the caller's comparator.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo

/**
 * 将会话列表转换为会话信息，过滤后按比较器排序
 */
suspend fun sessionListTransform(
    list: List<RecentContact>?, comparator: Comparator<ConversationInfo>
): List<ConversationInfo> {
    val infoList = ConversationRepo.fillSessionInfo(list)
    val filterList = ConversationRepo.filterSession(infoList)
    // sortedWith returns a new, stably sorted list and leaves filterList unchanged.
    return filterList.sortedWith(comparator)
}

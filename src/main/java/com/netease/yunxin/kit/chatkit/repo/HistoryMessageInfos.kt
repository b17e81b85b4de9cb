/*
 * Turns raw history messages into message infos by handing the whole list to
 * ChatMessageRepo.fillMessageInfo.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

suspend fun historyMessageInfos(list: List<IMMessage>?): List<IMMessageInfo>? {
    return ChatMessageRepo.fillMessageInfo(list)
}

/*
 * Returns the given result unchanged, so null input yields null.
 */
package com.netease.yunxin.kit.conversationkit.repo

/**
 * 设置群聊消息通知状态的结果，原样返回
 */
suspend fun teamNotifySetting(it: Void?): Void? {
    return it
}

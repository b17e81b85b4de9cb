/*
 * Returns its argument unchanged, so null input simply yields null.
 */
package com.netease.yunxin.kit.conversationkit.repo

/**
 * 删除置顶会话的结果，原样返回
 */
suspend fun stickTopRemoval(it: Void?): Void? {
    return it
}

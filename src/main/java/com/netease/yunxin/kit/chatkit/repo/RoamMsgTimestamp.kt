/*
 * Passes the roaming message timestamp back unchanged, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

suspend fun roamMsgTimestamp(timestamp: Long?): Long? {
    return timestamp
}

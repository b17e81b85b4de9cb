/*
 * Passes the pin result value back unchanged, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

suspend fun messagePinResult(value: Long?): Long? {
    return value
}

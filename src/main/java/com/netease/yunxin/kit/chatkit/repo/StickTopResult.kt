/*
 * Passes the stick-top Void result back unchanged, exactly as given.
 */
package com.netease.yunxin.kit.chatkit.repo

suspend fun stickTopResult(value: Void?): Void? {
    return value
}

/*
 * Reports a login outcome: onSuccess may receive null data; onError carries code and message.
 */
package com.netease.yunxin.kit.corekit.im.login

/**
 * IM登录结果回调
 */
interface LoginCallback<T> {

    fun onSuccess(data: T?)

    fun onError(errorCode: Int, errorMsg: String)
}

package com.netease.yunxin.kit.corekit.im.provider

/**
 * 读取结果的回调
 */
interface FetchCallback<T> {
    /**
     * 读取成功
     *
     * @param param 成功读取的结果
     */
    fun onSuccess(param: T?)

    /**
     * 读取失败
     *
     * @param code 读取失败状态
     */
    fun onFailed(code: Int)

    /**
     * 读取异常
     *
     * @param exception 抛出的异常
     */
    fun onException(exception: Throwable?)
}

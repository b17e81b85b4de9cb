/*
 * Callback that receives a request's outcome, wrapped in ResultInfo, through onResult.
 */
package com.netease.yunxin.kit.corekit.model

/**
 * 针对请求结果的处理
 */
interface ResultObserver<T> {
    fun onResult(result: ResultInfo<T>)
}

/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.corekit.model;

/** A request's outcome: the value on success. */
public class ResultInfo<T> {
    private final T value;
    private final boolean success;

    public ResultInfo(T value, boolean success) {
        this.value = value;
        this.success = success;
    }

    public T getValue() {
        return value;
    }

    public boolean getSuccess() {
        return success;
    }
}

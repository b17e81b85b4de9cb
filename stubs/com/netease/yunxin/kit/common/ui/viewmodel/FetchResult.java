/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.ui.viewmodel;

/** What a view model hands its observers: a status, the data, and for changes what kind of change. */
public class FetchResult<T> {
    public enum FetchType {
        Init,
        Add,
        Update,
        Remove
    }

    private final LoadStatus loadStatus;
    private final T data;
    private final FetchType type;

    public FetchResult(LoadStatus loadStatus, T data) {
        this(loadStatus, data, FetchType.Init);
    }

    public FetchResult(LoadStatus loadStatus, T data, FetchType type) {
        this.loadStatus = loadStatus;
        this.data = data;
        this.type = type;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public T getData() {
        return data;
    }

    public FetchType getType() {
        return type;
    }
}

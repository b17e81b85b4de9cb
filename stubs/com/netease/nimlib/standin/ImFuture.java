/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: internals of the in-process IM (no library API). */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** The outcome of a call; the hub finishes every call before returning, so setCallback reports at once. */
class ImFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int failCode;

    private ImFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    static <T> ImFuture<T> success(T result) {
        return new ImFuture<>(result, 0);
    }

    static <T> ImFuture<T> failed(int code) {
        return new ImFuture<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (failCode != 0) {
            callback.onFailed(failCode);
        } else {
            callback.onSuccess(result);
        }
    }

    /** Nothing is ever pending, so there is nothing to abort. */
    @Override
    public boolean abort() {
        return false;
    }
}

/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The callback runs at once when the call has already finished. */
    void setCallback(RequestCallback<T> callback);
}

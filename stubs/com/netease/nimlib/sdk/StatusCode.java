/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    LOGINING,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    PWD_ERROR;

    /** States after which the SDK does not sign in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}

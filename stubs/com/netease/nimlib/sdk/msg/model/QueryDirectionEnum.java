/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /** messages older than the anchor */
    QUERY_OLD,
    /** messages newer than the anchor */
    QUERY_NEW
}

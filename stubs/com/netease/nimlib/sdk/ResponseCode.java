/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk;

/** Result codes handed to RequestCallback.onFailed by the in-process IM. */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNLOGIN = 301;   // not signed in
    int RES_EPARAM = 414;     // missing or bad argument
    int RES_ENONEXIST = 404;  // no such member / room
    int RES_FORBIDDEN = 403;  // not a member of the chat room
    int RES_EXCEPTION = 1000;
}

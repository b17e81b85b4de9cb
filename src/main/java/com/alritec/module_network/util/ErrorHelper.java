package com.alritec.module_network.util;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The message shown to the user for a request that failed before an answer came.
 */
public class ErrorHelper {

    public static String toMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof UnknownHostException) {
            return "网络连接不可用，请稍后重试";
        }
        return String.valueOf(e.getMessage());
    }
}

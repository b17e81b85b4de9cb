package com.alritec.module_base.base_util;

import android.os.SystemClock;

/**
 * Drops repeated taps. Each check has its own clock shared by every caller: a tap counts as a
 * repeat when it comes within the interval of the last tap that was let through.
 */
public class ClickGuard {

    private static final long CLICK_INTERVAL = 500;
    private static final long SEND_INTERVAL = 5000;

    private static long lastClickTime;
    private static long lastSendTime;

    /**
     * True for a tap less than 500 ms after the last accepted one; false lets the tap through and
     * restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Same rule for sending words in a room, with a 5 s interval.
     */
    public static synchronized boolean isFrequentSend() {
        long now = SystemClock.elapsedRealtime();
        if (lastSendTime != 0 && now - lastSendTime < SEND_INTERVAL) {
            return true;
        }
        lastSendTime = now;
        return false;
    }
}

/*
 * Switches a LoadSir LoadService to a given callback page, or to its success state, after a delay
 * of one second by default, by posting the switch to the main thread's looper. Each call posts on
 * its own, so with unequal delays a later call can take effect before an earlier one.
 */
package com.alritec.module_base.base_util;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public class LoadSirHelper {

    private static final int DEFAULT_DELAY_MS = 1000;

    public static void showCallback(LoadService loadService, Class<? extends Callback> callback) {
        showCallbackDelayed(loadService, callback, DEFAULT_DELAY_MS);
    }

    public static void showCallbackDelayed(LoadService loadService, Class<? extends Callback> callback, long delayMillis) {
        // The handler is bound to the main looper, so the change runs on the UI thread whatever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showCallback(callback);
            }
        }, delayMillis);
    }

    public static void showSuccess(LoadService loadService) {
        showSuccessDelayed(loadService, DEFAULT_DELAY_MS);
    }

    public static void showSuccessDelayed(LoadService loadService, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showSuccess();
            }
        }, delayMillis);
    }

}

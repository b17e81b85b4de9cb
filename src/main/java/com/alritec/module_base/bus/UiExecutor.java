/*
 * Posts runnables to the main thread through one shared Handler, either at once or after a delay
 * in milliseconds.
 */
package com.alritec.module_base.bus;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务放到主线程执行（可延时）。
 */
public class UiExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void execute(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}

/*
 * Shows a CommonPop and posts a 2000 ms timer on the main looper. When the timer fires, it
 * dismisses the popup if it is still showing and then runs the optional callback, even if the
 * popup had already been closed.
 */
package com.alritec.module_network.widget.popwindow;

import android.os.Handler;
import android.os.Looper;

/**
 * 常用的pop显示
 */
public class CommonPopUtils {

    public static void show(String message) {
        show(message, null);
    }

    /**
     * The popup is shown on the calling thread; only the timeout is posted to the main thread.
     */
    public static void show(String message, DismissCallback dismissCallback) {
        CommonPop commonPop = new CommonPop(message);
        commonPop.showPopupWindow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commonPop != null && commonPop.isShowing()) {
                    commonPop.dismiss();
                }
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        }, 2000);
    }

    public interface DismissCallback {
        void onDismiss();
    }
}

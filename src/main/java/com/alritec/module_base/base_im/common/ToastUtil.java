package com.alritec.module_base.base_im.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide toasts. One toast at a time: a new one replaces the one still showing. Safe to call
 * from any thread; a null context or empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(Context context, CharSequence text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int textId) {
        if (context != null) {
            show(context, context.getString(textId));
        }
    }

    public static void showToastLong(Context context, CharSequence text) {
        showText(context, text, Toast.LENGTH_LONG);
    }

    private static void showText(Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps a finishing activity from being held by the toast.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(app, text, duration);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}

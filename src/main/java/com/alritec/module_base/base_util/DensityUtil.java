package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * dp/sp to px with the system display metrics, and notch (display cutout) checks.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * A cutout is known only once the window's decor view is attached; before that, and below API
     * 28, this is false.
     */
    public static boolean isNotchScreen(Context context, Window window) {
        return getCutout(window) != null;
    }

    /**
     * Height of the area the notch takes at the top; the status bar height when there is no
     * cutout, since the bar covers the same strip.
     */
    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity.getWindow());
        if (cutout != null && cutout.getSafeInsetTop() > 0) {
            return cutout.getSafeInsetTop();
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayCutout getCutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}

package com.alritec.module_base.base_im.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen metrics for the IM and web pages. density starts from the system metrics and is brought
 * up to date from a context whenever getScreenHeight is asked.
 */
public class ImInitializer {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Height of the display in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        return dm.heightPixels;
    }
}

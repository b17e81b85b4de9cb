/* Stand-in for AndroidAutoSize (me.jessyan.autosize), not served: only what the project calls. */
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the design width given by the app's manifest
 * meta-data "design_width_in_dp" spans the screen's width. Without that meta-data nothing is
 * converted.
 */
public final class AutoSizeCompat {
    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";
    private static Integer designWidthInDp;

    private AutoSizeCompat() {
    }

    /**
     * Only the width-based rewrite of density, densityDpi and scaledDensity happens here. The
     * library can also convert against a design height given in the manifest and set up its
     * sub-units (pt, in, mm); this stub does neither.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidth();
        if (designWidth <= 0 || resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (screenWidth <= 0) {
            return;
        }
        float systemDensity = Resources.getSystem().getDisplayMetrics().density;
        float systemScaled = Resources.getSystem().getDisplayMetrics().scaledDensity;
        float density = screenWidth * 1.0f / designWidth;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = systemDensity > 0 ? density * (systemScaled / systemDensity) : density;
    }

    private static synchronized int designWidth() {
        if (designWidthInDp == null) {
            designWidthInDp = 0;
            Application app = currentApplication();
            if (app != null) {
                try {
                    ApplicationInfo info = app.getPackageManager()
                            .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle meta = info.metaData;
                    if (meta != null) {
                        designWidthInDp = meta.getInt(KEY_DESIGN_WIDTH, 0);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // no package info: nothing to convert
                }
            }
        }
        return designWidthInDp;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }
}

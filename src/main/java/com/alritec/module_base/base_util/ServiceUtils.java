package com.alritec.module_base.base_util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ServiceUtils {

    /**
     * Checks and stops this app's services by class name.
     */
    public static class Checker {

        @SuppressWarnings("deprecation")
        public static boolean isRunning(Context context, String className) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            // For its own services an app is still told about them on newer systems.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service != null && className.equals(info.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Stops the service; true when it was running.
         */
        public static boolean stop(Context context, String className) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), className));
            try {
                return context.stopService(intent);
            } catch (Exception e) {
                return false;
            }
        }
    }
}

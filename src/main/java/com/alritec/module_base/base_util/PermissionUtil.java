/*
 * Reports whether coarse location is granted, checked through XXPermissions against the activity
 * that ActivityStack gives as topmost.
 */
package com.alritec.module_base.base_util;

import android.Manifest;

import com.hjq.permissions.XXPermissions;
import com.alritec.module_base.bus.ActivityStack;

public class PermissionUtil {

    public static boolean hasLocationPermission(){
        return XXPermissions.isGranted(ActivityStack.getTopActivity(), new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
    }

}

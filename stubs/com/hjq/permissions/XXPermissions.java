/* Stand-in for XXPermissions (com.hjq.permissions), not served: only what the project calls. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests. Permissions are a device matter: the stand-in's user grants every
 * permission asked for. The grant is reported on the main thread, as after the system dialog,
 * and remembered, so isGranted then agrees; a permission the platform already holds counts as
 * granted too.
 */
public final class XXPermissions {
    private static final Set<String> GRANTED = Collections.synchronizedSet(new HashSet<String>());

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (p != null && !this.permissions.contains(p)) {
                    this.permissions.add(p);
                }
            }
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> asked = new ArrayList<>(permissions);
        GRANTED.addAll(asked);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onGranted(asked, true);
            }
        });
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : Arrays.asList(permissions)) {
            if (GRANTED.contains(p)) {
                continue;
            }
            if (context == null || context.checkPermission(p, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system screen of this app's settings, where permissions are changed. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

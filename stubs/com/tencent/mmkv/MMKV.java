/* Stand-in for MMKV (com.tencent.mmkv), whose store is native code: only what the project calls. */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static volatile String rootDir;

    private MMKV() {
    }

    /** Sets up the storage folder (files/mmkv) and returns its path. */
    public static String initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (rootDir == null) {
            synchronized (MMKV.class) {
                if (rootDir == null) {
                    File dir = new File(context.getFilesDir(), "mmkv");
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                    rootDir = dir.getAbsolutePath();
                }
            }
        }
        return rootDir;
    }
}

package com.alritec.module_base.base_util;

import java.io.File;

/**
 * Size and clearing of cache folders.
 */
public class CacheUtil {

    /**
     * Total bytes of the files under dir, counted recursively; 0 for null or a missing folder.
     */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir. The folder itself stays, so the cache dir keeps working.
     */
    public static void deleteFolder(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFolder(child);
            }
            child.delete();
        }
    }
}

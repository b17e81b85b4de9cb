/*
 * Fixed build constants for this library: release type, debugging off, and its package name.
 */
package com.alritec.module_home;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alritec.module_home";
    public static final String BUILD_TYPE = "release";
}

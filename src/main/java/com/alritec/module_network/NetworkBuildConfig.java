/*
 * Fixed build constants for this module: package name, release build type, debug off.
 */
package com.alritec.module_network;

public final class NetworkBuildConfig {
  public static final String packageName = "com.alritec.module_network";
  public static final boolean debug = false;
  public static final String buildType = "release";
}

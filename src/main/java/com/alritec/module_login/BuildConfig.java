package com.alritec.module_login;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alritec.module_login";
  public static final String BUILD_TYPE = "release";
}

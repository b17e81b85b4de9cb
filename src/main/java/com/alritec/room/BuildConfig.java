package com.alritec.room;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alritec.room";
  public static final String BUILD_TYPE = "release";
}

package com.example.gke;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jallaza.gke";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PRD";
  public static final int VERSION_CODE = 318;
  public static final String VERSION_NAME = "1.3.6";
}

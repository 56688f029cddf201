package com.dorvenia.planefinder;

/**
 * The build's constants (Gradle would generate this class; this Maven build has it as a source file). The build type
 * is "release": the app behaves as the store build does.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvenia.planefinder";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.1";

  private BuildConfig() {}
}

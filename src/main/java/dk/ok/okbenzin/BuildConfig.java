package dk.ok.okbenzin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "dk.ok.android.obrono";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "3.1";
}

package dk.brarono.library.collections;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.brarono.library.shpcollections";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3.0";
  @Deprecated
  public static final String PACKAGE_NAME = "dk.brarono.library.shpcollections";
}

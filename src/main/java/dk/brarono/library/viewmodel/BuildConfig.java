package dk.brarono.library.viewmodel;

@SuppressWarnings("all")
public final class BuildConfig {
  public static final String APPLICATION_ID = "dk.brarono.library.shpviewmodel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2.0";
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String PACKAGE_NAME = "dk.brarono.library.shpviewmodel";
}

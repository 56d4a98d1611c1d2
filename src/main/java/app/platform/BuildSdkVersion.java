/*
 * Reads Android's Build.VERSION.SDK_INT by reflection once at class load. sdkInt is null off
 * Android, or when the value is missing or not an Integer.
 */
package app.platform;

public abstract class BuildSdkVersion {
    public static final Integer sdkInt;

    static {
        Integer version;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                version = (Integer) value;
            } else {
                version = null;
            }
        } catch (Throwable e) {
            version = null;
        }
        Integer candidate = version;
        // Zero or negative versions are also treated as unknown and stored as null.
        sdkInt = (candidate != null && candidate.intValue() > 0) ? candidate : null;
    }
}

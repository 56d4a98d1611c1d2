/*
 * Static helpers for device and package details: one maps screen density to a bucket name, and
 * others read the app's version name and code from the package manager, caching both in static
 * fields after a successful lookup.
 */
package dk.ok.okbenzin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import dk.brarono.library.network.utils.Logger;

public class DeviceHelper
{
    private static int _versionCode = -1;
    private static String _versionName;

    public static String getDensityName(Context context)
    {
        // Thresholds are checked from the highest down and the first match wins, so density 2.625
        // returns xhdpi and anything below 1.0 returns ldpi.
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    /**
     * Fills both cached fields in one lookup. If the package is not found it logs, leaves the
     * fields as they were and returns the empty string.
     */
    private static String getAppVersion(Context context)
    {
        try {
            PackageManager manager = context.getPackageManager();
            _versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            _versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("Failed to retrieve bundle version.");
            return "";
        }

        return _versionName;
    }

    public static int getVersionCode(Context context)
    {
        // -1 marks the code as not loaded; if the lookup fails the field stays -1 and each call
        // tries again.
        if (_versionCode == -1) {
            getAppVersion(context);
        }
        return _versionCode;
    }

    public static String getVersionName(Context context)
    {
        // A null or empty name counts as not loaded, so an app whose version name is empty is
        // looked up again on every call.
        if (_versionName == null || _versionName.length() == 0) {
            getAppVersion(context);
        }
        return _versionName;
    }
}

package debuglog;

import android.util.Log;

/**
 * Debug logging for the data-sync streams: debug lines are written only while debug logging is
 * enabled for the {@value #TAG} tag; warnings are always written.
 */
public final class DebugLog {
    private static final String TAG = "Firestore";

    private DebugLog() {}

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String tag, String format, Object... args) {
        if (isEnabled()) {
            Log.d(TAG, "[" + tag + "]: " + String.format(format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(TAG, "[" + tag + "]: " + String.format(format, args));
    }
}

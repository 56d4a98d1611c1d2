// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, old app; not served
// here): start() installs a handler that writes each uncaught exception to the log and then
// hands it on to the handler that was there before; nothing is sent.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {
    private static volatile boolean started;

    private Crashlytics() {
    }

    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        final String app = context.getPackageName();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("Crashlytics", "Uncaught exception in " + app + " on " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static boolean isStarted() {
        return started;
    }
}

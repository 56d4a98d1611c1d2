/*
 * Logs, under the TimeLogger tag, the milliseconds since the previous logTime call or, for the
 * first call, since the shared instance was created.
 */
package dk.brarono.goodfellow.utils;

import android.util.Log;

public class TimeLogger {
    private long currentTime;

    private static TimeLogger INSTANCE;
    public static synchronized TimeLogger getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TimeLogger();
        }

        return INSTANCE;
    }

    private TimeLogger() {
        currentTime = System.currentTimeMillis();
    }

    public void logTime(String msg) {
        Log.d("TimeLogger", "Time: " + (System.currentTimeMillis() - currentTime) + ", Message: " + msg);
        // Restarts the interval so the next call measures from here.
        currentTime = System.currentTimeMillis();
    }
}

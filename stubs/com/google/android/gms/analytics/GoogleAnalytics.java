// Stand-in for legacy Google Analytics (com.google.android.gms:play-services-analytics-impl, not
// served here): keeps its settings and trackers in memory and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private final Logger logger = new Logger();
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    /** A tracker configured by the given XML resource (its name is kept for the log). */
    public Tracker newTracker(int configResId) {
        String name = context.getResources().getResourceEntryName(configResId);
        if (logger.getLogLevel() <= Log.DEBUG) {
            Log.d("GAv4", "new tracker from " + name);
        }
        return new Tracker(name);
    }

    public static final class Logger {
        private int logLevel = Log.WARN;

        public void setLogLevel(int level) {
            logLevel = level;
        }

        public int getLogLevel() {
            return logLevel;
        }
    }
}

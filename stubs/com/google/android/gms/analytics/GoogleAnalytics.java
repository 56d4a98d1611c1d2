/*
 * Stand-in for Google Analytics v4 for Android (com.google.android.gms:play-services-analytics-impl,
 * which no registry serves). It sends nothing over the network: trackers keep their hits in
 * memory. Only the members the old app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private final Logger logger = new Logger();
    private final Map<Integer, Tracker> trackers = new HashMap<Integer, Tracker>();
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Seconds between dispatches of the queued hits. */
    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    /** A tracker configured by the given xml resource; one per resource. */
    public synchronized Tracker newTracker(int configResId) {
        Tracker tracker = trackers.get(configResId);
        if (tracker == null) {
            tracker = new Tracker(configResId);
            trackers.put(configResId, tracker);
        }
        return tracker;
    }

    public static class Logger {
        private int logLevel;

        public void setLogLevel(int level) {
            logLevel = level;
        }

        public int getLogLevel() {
            return logLevel;
        }
    }
}

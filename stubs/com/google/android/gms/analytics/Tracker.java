// Stand-in for legacy Google Analytics' Tracker (play-services-analytics-impl is not served
// here): made by GoogleAnalytics.newTracker from its configuration resource.
package com.google.android.gms.analytics;

public class Tracker {
    private final String configName;

    Tracker(String configName) {
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }
}

// Stand-in for the Analytics connector interface (com.google.firebase:firebase-measurement-connector,
// not served here; the served play-services-measurement-api's AnalyticsConnectorImpl implements
// it): logs an event under an origin.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}

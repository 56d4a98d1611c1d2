// Stand-in for Firebase Remote Config's personalization logger (firebase-config is not served
// here): the Analytics connector it logs arm assignments to (b, deferred: it may be missing) and
// the choice id last logged for each parameter key (c).
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Personalization {
    public final Provider<AnalyticsConnector> b;
    public final Map<String, String> c = Collections.synchronizedMap(new HashMap<>());

    public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
        this.b = analyticsConnector;
    }
}

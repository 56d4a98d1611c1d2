// Stand-in for Firebase Performance's SessionManager (firebase-perf is not served here): the gauge
// set-up of the app-start session. Gauges are read from the application context it is given; the
// gauge metadata of a session that collects gauges is logged in memory, in the foreground state;
// nothing is sent.
package com.google.firebase.perf.session;

import android.content.Context;

import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionManager {
    private Context gaugeContext;
    private final Map<String, ApplicationProcessState> loggedGaugeMetadata = new LinkedHashMap<>();

    /**
     * The library's set-up task once it has the application context: the gauges' metadata reader
     * takes the context, and the app-start session's gauge metadata is logged when that session
     * collects gauges.
     */
    public synchronized void initializeGauges(Context appContext, PerfSession appStartSession) {
        gaugeContext = appContext;
        if (appStartSession.isGaugeAndEventCollectionEnabled()) {
            loggedGaugeMetadata.put(appStartSession.sessionId(), ApplicationProcessState.FOREGROUND);
        }
    }
}

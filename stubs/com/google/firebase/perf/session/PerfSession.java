// Stand-in for Firebase Performance's PerfSession (firebase-perf is not served here): a session's
// id and whether its gauges and events are collected.
package com.google.firebase.perf.session;

public final class PerfSession {
    private final String sessionId;
    private final boolean gaugeAndEventCollectionEnabled;

    public PerfSession(String sessionId, boolean gaugeAndEventCollectionEnabled) {
        this.sessionId = sessionId;
        this.gaugeAndEventCollectionEnabled = gaugeAndEventCollectionEnabled;
    }

    public String sessionId() {
        return sessionId;
    }

    public boolean isGaugeAndEventCollectionEnabled() {
        return gaugeAndEventCollectionEnabled;
    }
}

// Stand-in for Firebase Performance's TransportManager (firebase-perf is not served here): traces
// logged with c(...) are kept in memory with the process state they were logged in; nothing is
// sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public final class TransportManager {
    private final List<TraceMetric> traces = new ArrayList<>();
    private final List<ApplicationProcessState> states = new ArrayList<>();

    /** Logs a finished trace in the given process state. */
    public synchronized void c(TraceMetric trace, ApplicationProcessState state) {
        traces.add(trace);
        states.add(state);
    }
}

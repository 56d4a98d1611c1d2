// Stand-in for Firebase Performance's TransportManager (firebase-perf is not served here): traces
// logged with c(...) and metrics logged with syncLog(...) are kept in memory with the process
// state they were logged in; nothing is sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public final class TransportManager {
    private final List<TraceMetric> traces = new ArrayList<>();
    private final List<ApplicationProcessState> states = new ArrayList<>();
    private final List<PerfMetric> metrics = new ArrayList<>();
    private final List<ApplicationProcessState> metricStates = new ArrayList<>();

    /** Logs a finished trace in the given process state. */
    public synchronized void c(TraceMetric trace, ApplicationProcessState state) {
        traces.add(trace);
        states.add(state);
    }

    /** Logs the metric put on the builder, in the given process state. */
    public synchronized void syncLog(PerfMetric.Builder builder, ApplicationProcessState state) {
        metrics.add(builder.build());
        metricStates.add(state);
    }
}

// Stand-in for Firebase Performance's AppStartTrace (firebase-perf is not served here): the
// app-start trace and the transport (b) its finished traces are logged to; i_2 and j are the times
// (util.i) its start-up stages were reached, null until then.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.i;

public final class AppStartTrace {
    public final TransportManager b;
    public i i_2;
    public i j;

    public AppStartTrace(TransportManager transportManager) {
        this.b = transportManager;
    }
}

// Stand-in for Firebase Performance's AppStartTrace (firebase-perf is not served here): the
// app-start trace and the transport (b) its finished traces are logged to.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public final class AppStartTrace {
    public final TransportManager b;

    public AppStartTrace(TransportManager transportManager) {
        this.b = transportManager;
    }
}

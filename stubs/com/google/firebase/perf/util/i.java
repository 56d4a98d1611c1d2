// Stand-in for Firebase Performance's Timer (firebase-perf is not served here; shrunk to i): the
// moment it was created, as wall-clock microseconds and elapsed-realtime nanoseconds.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class i {
    public final long a;
    public final long b;

    public i() {
        this.a = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.b = SystemClock.elapsedRealtimeNanos();
    }
}

package io.grpc.internal;

import io.grpc.g1_2;

/**
 * A gRPC call held back until its transport is ready; the app's own class, placed in this package
 * by the shrinker. {@link #c} starts it, {@link #e} cancels it.
 */
public final class p3_2 {
    /** The call's state. */
    public final Object b;
    private final Runnable start;
    private boolean started;

    public p3_2(g1_2 state, Runnable start) {
        this.b = state;
        this.start = start;
    }

    /** Starts the call; a call starts once, and a cancelled one not at all. */
    public synchronized void c() {
        if (started || ((g1_2) b).b) {
            return;
        }
        started = true;
        start.run();
    }

    /** Cancels the call: one not yet started never starts. */
    public synchronized void e() {
        ((g1_2) b).b = true;
    }
}

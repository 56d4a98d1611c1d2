package io.grpc.internal;

/**
 * Tells a transport to shut down; the app's own class, placed in this package by the shrinker.
 */
public final class u4_2 {
    /** The transport to shut down. */
    public final j b;

    public u4_2(j transport) {
        this.b = transport;
    }
}

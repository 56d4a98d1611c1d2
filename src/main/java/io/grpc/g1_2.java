package io.grpc;

/**
 * Where a gRPC call stands: cancelled ({@link #b}) or closed ({@link #c}); the app's own class,
 * placed in this package by the shrinker. A call that is neither may still start.
 */
public final class g1_2 {
    /** The call was cancelled. */
    public volatile boolean b;
    /** The call has closed. */
    public volatile boolean c;
}

package io.grpc;

/**
 * The app's own holder of gRPC call statuses, placed in this package by the shrinker (grpc-api has
 * no class of this name): e is the OK status that an idle stream is closed with.
 */
public final class f1_2 {
    public static final Status e = Status.OK;

    private f1_2() {
    }
}

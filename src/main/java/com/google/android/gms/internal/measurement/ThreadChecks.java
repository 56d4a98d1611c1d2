package com.google.android.gms.internal.measurement;

/**
 * The app's own main-thread record for its Hilt runtime (placed in this package by the shrinker):
 * the main thread, looked up once by its first reader (ViewModelCloseables) and shared from then on.
 */
public final class ThreadChecks {
    public static volatile Thread mainThread;

    private ThreadChecks() {
    }
}

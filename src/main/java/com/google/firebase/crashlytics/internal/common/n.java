package com.google.firebase.crashlytics.internal.common;

/**
 * The app's own log-line task of its crash-reporting core (shrunk name): writes one message,
 * stamped with its offset from the core's start, when the core's common worker runs it.
 */
public final class n implements Runnable {
    public final p core;
    public final long offsetMillis;
    public final String message;
    public final int kind;

    public n(p core, long offsetMillis, String message, int kind) {
        this.core = core;
        this.offsetMillis = offsetMillis;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.writeLogLine(offsetMillis, message);
    }
}

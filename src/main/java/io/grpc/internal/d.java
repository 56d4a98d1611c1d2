package io.grpc.internal;

import java.util.concurrent.ScheduledFuture;

/**
 * A transport's task, run on its own queue; {@code kind} picks what is done with {@code target}. The app's
 * own class, placed in this package by the shrinker.
 */
public final class d implements Runnable {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 11) {
            throw new IllegalStateException("No transport task of kind " + kind);
        }
        // 11: the transport shuts down. The delay's timer stops and the held call is cancelled, so
        // it never starts.
        j transport = (j) target;
        ScheduledFuture<?> timer = transport.c;
        if (timer != null) {
            timer.cancel(false);
            transport.c = null;
        }
        p3_2 held = transport.d;
        if (held != null) {
            held.e();
            transport.d = null;
        }
    }
}

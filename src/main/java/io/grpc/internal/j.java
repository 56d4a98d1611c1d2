package io.grpc.internal;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;

/**
 * A client transport that holds a call back until a delay ends; the app's own class, placed in
 * this package by the shrinker. {@link #d} is the held call, {@link #c} the delay's timer, and
 * {@link #e} runs the transport's own tasks one at a time.
 */
public final class j {
    /** The call held back; null when none is. */
    public p3_2 d;
    /** The timer that ends the delay; null when none runs. */
    public ScheduledFuture<?> c;
    /** The transport's tasks, run in order and never two at once. */
    public final SerialQueue e = new SerialQueue();

    /** Runs the tasks handed to it in order, on the thread that hands them in. */
    public static final class SerialQueue {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private boolean draining;

        /** Queues {@code task}: it runs now, or after the tasks queued before it when one is running. */
        public void a(Runnable task) {
            synchronized (tasks) {
                tasks.add(task);
                if (draining) {
                    return;
                }
                draining = true;
            }
            while (true) {
                Runnable next;
                synchronized (tasks) {
                    next = tasks.poll();
                    if (next == null) {
                        draining = false;
                        return;
                    }
                }
                next.run();
            }
        }
    }
}

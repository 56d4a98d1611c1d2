/*
 * Holds one result that is set at most once: r_2.g_2.h stores a value only while the field is
 * still null, under the future's lock, and a null field means not done yet. Threads in get() wait
 * on the future's monitor until l notifies them, so whoever sets a value must call l afterwards,
 * as cancel does, or untimed waiters stay blocked. report turns the stored value into the outcome:
 * a CancellationException is thrown, an i fails with its exception, and r_2.d becomes null.
 */
package com.google.android.gms.internal.oss_licenses;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The app's own future (shrunk name) whose value is set once from outside: {@code r_2.d} stands
 * for a null result, an {@link i} for a failure; {@link #l} wakes the threads waiting in get().
 */
public class b_2 implements Future<Object> {
    volatile Object value;

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling succeeds only while no value is set, so a finished or already cancelled
        // future is left as it is and false is returned.
        if (r_2.g_2.h(this, null, new CancellationException("Future.cancel() was called."))) {
            l(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // Waiting in a loop also covers wakeups that come before any value is set.
            while (value == null) {
                wait();
            }
        }
        return report(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                // The time left is recomputed on each pass: with a 5 s timeout and a wakeup after
                // 2 s with no value, the wait goes on for about 3 s more.
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report(value);
    }

    @SuppressWarnings("unchecked")
    private static Object report(Object value) throws ExecutionException {
        if (value instanceof CancellationException) {
            throw (CancellationException) value;
        }
        if (value instanceof i) {
            throw new ExecutionException(((i) value).a);
        }
        // r_2.d stands in for a null result because a null field means the future is still
        // pending.
        return value == r_2.d ? null : value;
    }

    /** Wakes every thread waiting for the future's value. */
    public static void l(b_2 future) {
        synchronized (future) {
            future.notifyAll();
        }
    }
}
